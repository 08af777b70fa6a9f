package com.tormeren.floating.ui;

class DismissRunnable2 implements Runnable {
    final ConfirmDialog dialog;

    DismissRunnable2(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // After removal, message 2 is sent even if the user picked confirm or cancel.
        dialog.handler.sendEmptyMessage(2);
    }
}
