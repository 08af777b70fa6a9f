/*
 * Runs once showFor's 100 ms delay has passed and only hands the save to a new background thread.
 */
package com.tormeren.floating.ui;

class SaveDialogRunnable implements Runnable {
    final ConfigSaveDialog dialog;

    SaveDialogRunnable(ConfigSaveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.saveInBackground();
    }
}
