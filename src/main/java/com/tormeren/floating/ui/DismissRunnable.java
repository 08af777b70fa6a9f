/*
 * Closes the overlay and sends message 1 to the panel's outer handler; it is skipped if the view
 * was already removed.
 */
package com.tormeren.floating.ui;

class DismissRunnable implements Runnable {
    final ConfigPanel panel;

    DismissRunnable(ConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (this.panel.panelView != null) {
            this.panel.hideOverlay();
            this.panel.handler.sendEmptyMessage(1);
        }
    }
}
