package com.tormeren.floating.ui;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final KeyConfigPanel panel;

    ActionClickListener(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The config is saved before the delayed close is posted.
        panel.saveCurrentConfig();
        panel.scheduleClose();
    }
}
