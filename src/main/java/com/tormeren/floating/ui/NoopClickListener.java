/*
 * Accepts clicks and does nothing, so taps on its view change no state.
 */
package com.tormeren.floating.ui;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final KeyConfigPanel panel;

    NoopClickListener(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
    }
}
