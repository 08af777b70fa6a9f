package com.tormeren.floating.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of the stick panel's list and the slot it shows; the adapter keeps it in the
 * row's tag.
 */
class ItemHolder {
    ImageView check;
    TextView label;
    ActionSlot info;

    ActionSlot getSlot() {
        return info;
    }

    void setSelected(boolean selected) {
        // INVISIBLE keeps the mark's space, so rows line up whether they are checked or not.
        check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
