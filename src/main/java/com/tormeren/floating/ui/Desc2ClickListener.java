package com.tormeren.floating.ui;

import android.view.View;

/**
 * Hides the second description of the stick panel.
 */
class Desc2ClickListener implements View.OnClickListener {
    final ConfigPanel owner;

    Desc2ClickListener(ConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only hides it; nothing here shows the description again.
        owner.layoutDesc2.setVisibility(View.GONE);
    }
}
