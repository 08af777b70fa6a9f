package com.tormeren.floating.ui;

/**
 * Takes the single hint button of mode 1 away again, if it is still what the overlay shows.
 */
class HideRunnable implements Runnable {
    final KeyConfigOverlay owner;

    HideRunnable(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Checked first, so the overlay is left as it is once it shows anything else.
        if (owner.isOverlayShowingHint()) {
            owner.showOrRemoveOverlay();
        }
    }
}
