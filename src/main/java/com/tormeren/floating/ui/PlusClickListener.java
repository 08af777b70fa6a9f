package com.tormeren.floating.ui;

import android.view.View;

/**
 * Folds the toolbar and the unplaced keys away, or shows them again.
 */
class PlusClickListener implements View.OnClickListener {
    final KeyConfigOverlay owner;

    PlusClickListener(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // A tag of "on" makes the click hide; any other tag, or none, makes it show.
        boolean show = !"on".equals(view.getTag());
        owner.setOverlayVisible(show);
        owner.setPlusButtonState(show ? 0 : 1);
    }
}
