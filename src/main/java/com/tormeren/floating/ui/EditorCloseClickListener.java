/*
 * Only calls the owner's showOrRemoveOverlay, so closing runs no saveCfg and sends no refresh
 * message.
 */
package com.tormeren.floating.ui;

import android.view.View;

/**
 * Leaves the editor without saving.
 */
class EditorCloseClickListener implements View.OnClickListener {
    final KeyConfigOverlay owner;

    EditorCloseClickListener(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showOrRemoveOverlay();
    }
}
