/*
 * Closes the key panel if its root view still exists, then sends message 0 to the panel's
 * messageHandler.
 */
package com.tormeren.floating.ui;

class KeyPanelCloseRunnable implements Runnable {
    final KeyConfigPanel panel;

    KeyPanelCloseRunnable(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.rootView != null) {
            panel.closePanel();
            panel.messageHandler.sendEmptyMessage(0);
        }
    }
}
