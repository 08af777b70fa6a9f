/*
 * Shows a tick count as seconds in the turnround text, at 0.008 s per tick with three decimals.
 */
package com.tormeren.floating.ui;

class TimeLabelRunnable implements Runnable {
    private final int ticks;
    final KeyConfigPanel panel;

    TimeLabelRunnable(KeyConfigPanel panel, int ticks) {
        this.panel = panel;
        this.ticks = ticks;
    }

    @Override
    public void run() {
        // For example, 125 ticks give "1.000s" and 3 give "0.024s". The default locale applies, so
        // the separator may be a comma.
        String styled = "" + String.format("%.03f", ticks * 0.008f) + "s";
        panel.turnroundValueText.setText(styled);
    }
}
