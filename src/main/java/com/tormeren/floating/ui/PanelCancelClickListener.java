package com.tormeren.floating.ui;

import android.view.View;

/**
 * Closes the stick panel without applying the chosen settings.
 */
class PanelCancelClickListener implements View.OnClickListener {
    final ConfigPanel owner;

    PanelCancelClickListener(ConfigPanel owner) {
        this.owner = owner;
    }

    /**
     * Dismissal is only scheduled here; no chosen panel setting is applied.
     */
    @Override
    public void onClick(View view) {
        owner.scheduleDismiss();
    }
}
