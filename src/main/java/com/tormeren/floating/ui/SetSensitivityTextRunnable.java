/*
 * Writes a string fixed at construction into the sensitivity value text; ToggleCheckListener later
 * parses that text as an integer.
 */
package com.tormeren.floating.ui;

class SetSensitivityTextRunnable implements Runnable {
    private final String text;
    final KeyConfigPanel panel;

    SetSensitivityTextRunnable(KeyConfigPanel panel, String text) {
        this.panel = panel;
        this.text = text;
    }

    @Override
    public void run() {
        panel.sensitivityValueText.setText(text);
    }
}
