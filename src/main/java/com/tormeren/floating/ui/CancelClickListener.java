/*
 * Handles the no button: resets the button labels, sends result 0 to the dialog's handler, then
 * hides or removes the dialog.
 */
package com.tormeren.floating.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.notifyNo();
        dialog.hideAfterDelay();
    }
}
