/*
 * Marks the tapped list row as the panel's selection. It records the position, shows the check
 * mark only on the tapped row, and loads that row's key into the panel's editor.
 */
package com.tormeren.floating.ui;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    final KeyConfigPanel panel;

    ItemSelectListener(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        panel.selectedIndex = position;
        int count = parent.getCount();
        // getChildAt indexes only the attached rows, so children past them come back null and are
        // skipped. Rows off screen get their mark later from KeyItemAdapter.getView through
        // selectedIndex.
        for (int i = 0; i < count; ++i) {
            View child = parent.getChildAt(i);
            if (child == null) {
                continue;
            }
            KeyItemViewHolder holder = (KeyItemViewHolder) child.getTag();
            if (child == v) {
                holder.setChecked(true);
                KeyEntry item = holder.getItem();
                // A row bound past the end of the item list holds a null entry, so nothing is
                // loaded for it.
                if (item != null) {
                    panel.showKeyConfig(item);
                }
            } else {
                holder.setChecked(false);
            }
        }
    }
}
