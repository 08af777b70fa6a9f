package com.tormeren.floating.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final KeyConfigPanel panel;

    DismissClickListener(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Posts the delayed close without saving first.
        panel.scheduleClose();
    }
}
