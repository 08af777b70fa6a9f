/*
 * Writes a string fixed at construction into the panel's sensitivity value text when run, the same
 * as SetSensitivityTextRunnable.
 */
package com.tormeren.floating.ui;

class SetSensitivityTextAltRunnable implements Runnable {
    private final String text;
    final KeyConfigPanel panel;

    SetSensitivityTextAltRunnable(KeyConfigPanel panel, String text) {
        this.panel = panel;
        this.text = text;
    }

    @Override
    public void run() {
        panel.sensitivityValueText.setText(text);
    }
}
