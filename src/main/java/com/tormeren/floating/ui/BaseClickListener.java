package com.tormeren.floating.ui;

import android.view.View;

/**
 * Shows the page of the base keys.
 */
class BaseClickListener implements View.OnClickListener {
    final KeyConfigOverlay owner;

    BaseClickListener(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Counterpart of ExpandClickListener.
        owner.showBaseKeys();
    }
}
