/*
 * Handles a tap on a slot row: it records the new selectedIndex, marks only the tapped visible row
 * as selected, and loads that row's action into the panel's radius, sensitivity and description
 * views.
 */
package com.tormeren.floating.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tormeren.floating.FloatingConfig;

class SlotClickListener implements AdapterView.OnItemClickListener {
    final ConfigPanel panel;

    SlotClickListener(ConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView listView, View clickedView, int position, long id) {
        // Choosing a different row that carries a slot resets the bound button's config offset;
        // tapping the current row keeps the offset.
        if (position != this.panel.selectedIndex) {
            ItemHolder holder = (ItemHolder) clickedView.getTag();
            if (holder != null && holder.getSlot() != null) {
                if (holder.getSlot().getType() != 0 || (holder.getSlot().getType() != 1
                        && holder.getSlot().getType() != 3)) {
                    this.panel.settingsHost.resetConfigOffset();
                }
            }
        }
        this.panel.selectedIndex = position;
        int count = listView.getCount();
        // Only rows that are laid out have child views, so rows off screen keep their old selected
        // state; the tapped row is found by view identity, not by position.
        for (int index = 0; index < count; index++) {
            View child = listView.getChildAt(index);
            if (child != null) {
                ItemHolder childHolder = (ItemHolder) child.getTag();
                if (child == clickedView) {
                    childHolder.setSelected(true);
                    // The radius state follows the row's key code, then showItem loads the slot's
                    // sensitivity values.
                    this.panel.applyMode(childHolder.info.getKeyCode());
                    if (childHolder.getSlot() != null) {
                        this.panel.showItem(childHolder.getSlot());
                    }
                    this.panel.descView
                            .setText(FloatingConfig.getJsConfigKeyName(
                                    this.panel.context, childHolder.info.getKeyCode()));
                    this.panel.descView2.setText(this.panel.descView.getText());
                } else {
                    childHolder.setSelected(false);
                }
            }
        }
    }
}
