package com.tormeren.floating.ui;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    OkClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The result is sent before hiding. If the window is removed, DialogDismissRunnable sends
        // message 2 again.
        dialog.notifyOk();
        dialog.hideAfterDelay();
    }
}
