package com.tormeren.floating.ui;

import android.view.View;

/**
 * The link in the hint line opens the help page on how to place keys.
 */
class HintClickListener implements View.OnClickListener {
    final KeyConfigOverlay owner;

    HintClickListener(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The overlay does not open the page itself; it sends a message for it.
        owner.sendHelpPageMessage();
    }
}
