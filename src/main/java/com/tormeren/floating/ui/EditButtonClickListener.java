package com.tormeren.floating.ui;

import android.view.View;

/**
 * The hint button of mode 1: asks the service to open the editor on the game's config.
 */
class EditButtonClickListener implements View.OnClickListener {
    final KeyConfigOverlay owner;

    EditButtonClickListener(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only sends the message; the overlay itself is not changed here.
        owner.uiHandler.sendEmptyMessage(0);
    }
}
