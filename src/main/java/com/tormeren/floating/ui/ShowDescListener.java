/*
 * Click listener that makes the panel's second description layout visible again after reloadPanel
 * hides it.
 */
package com.tormeren.floating.ui;

import android.view.View;

class ShowDescListener implements View.OnClickListener {
    final KeyConfigPanel panel;

    ShowDescListener(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.descLayout2.setVisibility(View.VISIBLE);
    }
}
