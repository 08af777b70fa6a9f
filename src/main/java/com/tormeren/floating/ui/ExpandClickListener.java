package com.tormeren.floating.ui;

import android.view.View;

/**
 * Shows the page of the extra keys.
 */
class ExpandClickListener implements View.OnClickListener {
    final KeyConfigOverlay owner;

    ExpandClickListener(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Counterpart of BaseClickListener; both only call the overlay.
        owner.showExpandKeys();
    }
}
