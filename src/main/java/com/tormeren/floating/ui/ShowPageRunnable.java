package com.tormeren.floating.ui;

/**
 * Opens the editor on its base page of keys once the overlay shows.
 */
class ShowPageRunnable implements Runnable {
    final KeyConfigOverlay owner;

    ShowPageRunnable(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    /**
     * Each run shows the base page again, whatever page is open.
     */
    @Override
    public void run() {
        owner.showBaseKeys();
    }
}
