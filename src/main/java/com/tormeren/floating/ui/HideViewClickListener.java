/*
 * On click sets the panel's descLayout2 to GONE, so it stops taking up layout space as well.
 */
package com.tormeren.floating.ui;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final KeyConfigPanel panel;

    HideViewClickListener(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.descLayout2.setVisibility(View.GONE);
    }
}
