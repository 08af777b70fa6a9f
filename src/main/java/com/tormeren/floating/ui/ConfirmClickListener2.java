package com.tormeren.floating.ui;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmClickListener2(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Confirm sends result 1, and then the dialog is hidden or removed.
        dialog.notifyOne();
        dialog.hideAfterDelay();
    }
}
