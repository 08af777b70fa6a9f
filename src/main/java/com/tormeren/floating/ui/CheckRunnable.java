/*
 * Ticks the XY-auto checkbox when run; showItem posts it so that the box's change listener copies
 * X into Y.
 */
package com.tormeren.floating.ui;

class CheckRunnable implements Runnable {
    final ConfigPanel panel;

    CheckRunnable(ConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.checkboxXyAuto.setChecked(true);
    }
}
