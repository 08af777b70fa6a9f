/*
 * Handles the yes button: it restores the labels, sends result 1 to the dialog's handler, then
 * hides or removes the dialog.
 */
package com.tormeren.floating.ui;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    DialogConfirmClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.notifyYes();
        dialog.hideAfterDelay();
    }
}
