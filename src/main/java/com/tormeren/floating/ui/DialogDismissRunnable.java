/*
 * Removes the confirm dialog's window, then sends message 2 to its handler to report the close.
 */
package com.tormeren.floating.ui;

class DialogDismissRunnable implements Runnable {
    final ConfirmDialog dialog;

    DialogDismissRunnable(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        dialog.handler.sendEmptyMessage(2);
    }
}
