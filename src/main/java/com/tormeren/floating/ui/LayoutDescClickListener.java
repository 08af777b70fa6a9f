package com.tormeren.floating.ui;

import android.view.View;

/**
 * Shows the second description of the stick panel.
 */
class LayoutDescClickListener implements View.OnClickListener {
    final ConfigPanel owner;

    LayoutDescClickListener(ConfigPanel owner) {
        this.owner = owner;
    }

    /**
     * Only shows the view; this listener never hides it again.
     */
    @Override
    public void onClick(View view) {
        owner.layoutDesc2.setVisibility(View.VISIBLE);
    }
}
