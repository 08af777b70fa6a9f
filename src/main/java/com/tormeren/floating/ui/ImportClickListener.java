package com.tormeren.floating.ui;

import android.view.View;

/**
 * Opens the list of configs to import, on the phone's tab.
 */
class ImportClickListener implements View.OnClickListener {
    final KeyConfigOverlay owner;

    ImportClickListener(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Each click calls refreshCfgList, so the list is rebuilt every time it opens.
        owner.refreshCfgList();
    }
}
