/*
 * Confirm writes the selected slot into the bound button's config, then schedules the 100 ms
 * dismiss.
 */
package com.tormeren.floating.ui;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ConfigPanel panel;

    ConfirmClickListener(ConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        this.panel.applyItemSettings();
        this.panel.scheduleDismiss();
    }
}
