/*
 * Writes a string fixed at construction into the panel's fps value text when run.
 */
package com.tormeren.floating.ui;

class SetFpsTextRunnable implements Runnable {
    private final String text;
    final KeyConfigPanel panel;

    SetFpsTextRunnable(KeyConfigPanel panel, String text) {
        this.panel = panel;
        this.text = text;
    }

    @Override
    public void run() {
        panel.fpsValueText.setText(text);
    }
}
