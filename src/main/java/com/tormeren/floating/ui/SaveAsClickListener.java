package com.tormeren.floating.ui;

import android.view.View;

/**
 * Opens the list of the game's named configs to save the layout into one.
 */
class SaveAsClickListener implements View.OnClickListener {
    final KeyConfigOverlay owner;

    SaveAsClickListener(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    /**
     * The clicked view is ignored; the target config is picked from the list.
     */
    @Override
    public void onClick(View view) {
        owner.showSaveAsList();
    }
}
