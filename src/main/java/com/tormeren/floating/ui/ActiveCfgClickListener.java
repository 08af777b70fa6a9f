package com.tormeren.floating.ui;

import android.view.View;

/**
 * Saves the layout as the game's active config, leaves the editor and has the service reload it.
 */
class ActiveCfgClickListener implements View.OnClickListener {
    final KeyConfigOverlay owner;

    ActiveCfgClickListener(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Saved before the overlay closes and the reload is sent, so the service loads the new
        // file.
        owner.saveCfg(".x9.cfg");
        owner.showOrRemoveOverlay();
        owner.sendRefreshMessage();
    }
}
