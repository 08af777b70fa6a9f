/*
 * Caches one list row's check mark, label and icon views with the KeyEntry bound to it. The
 * adapter and ItemSelectListener reach both through the row's tag.
 */
package com.tormeren.floating.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class KeyItemViewHolder {
    final KeyConfigPanel panel;
    ImageView check;
    TextView label;
    ImageView icon;
    private KeyEntry item;

    public KeyItemViewHolder(KeyConfigPanel panel) {
        this.panel = panel;
        this.item = null;
    }


    public KeyEntry getItem() {
        return this.item;
    }

    public void setItem(KeyEntry item) {
        this.item = item;
    }

    /**
     * INVISIBLE rather than GONE keeps the row layout the same when the mark toggles.
     */
    public void setChecked(boolean checked) {
        this.check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
