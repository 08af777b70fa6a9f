/*
 * Consumes clicks without doing anything, so its view reacts to taps but no state changes.
 */
package com.tormeren.floating.ui;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final KeyConfigPanel panel;

    EmptyClickListener(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
    }
}
