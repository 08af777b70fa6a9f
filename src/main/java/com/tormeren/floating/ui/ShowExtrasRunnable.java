/*
 * Shows the Y sensitivity row and the XY-auto checkbox; showItem posts it to the panel's handler
 * for type 4 slots.
 */
package com.tormeren.floating.ui;

import android.view.View;

class ShowExtrasRunnable implements Runnable {
    final ConfigPanel panel;

    ShowExtrasRunnable(ConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.layoutSensitivityY.setVisibility(View.VISIBLE);
        this.panel.checkboxXyAuto.setVisibility(View.VISIBLE);
    }
}
