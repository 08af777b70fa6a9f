/*
 * Each click flips the panel's positive state, reading positiveFlag and passing the opposite value
 * to setPositive.
 */
package com.tormeren.floating.ui;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final KeyConfigPanel panel;

    ToggleClickListener(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.positiveFlag) {
            panel.setPositive(false);
        } else {
            panel.setPositive(true);
        }
    }
}
