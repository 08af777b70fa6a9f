package com.tormeren.floating;

/**
 * Goes through the handler with message 0 rather than calling dismiss directly, so closing follows
 * the same path as the close button.
 */
class ToastHideTask implements Runnable {

    final ConnectionToast owner;

    ToastHideTask(ConnectionToast toast) {
        this.owner = toast;
    }

    @Override
    public void run() {
        this.owner.handler.sendEmptyMessage(0);
    }
}
