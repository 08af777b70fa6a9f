/*
 * Caches a row's CheckedTextView and the ListItem last bound to it by ChoiceListAdapter.getView,
 * which keeps the holder as the row tag.
 */
package com.mobile.activity;

import android.widget.CheckedTextView;

import com.game.motionelf.entity.ListItem;

public class ChoiceViewHolder {
    final ChoiceListAdapter adapter;
    CheckedTextView label;
    private ListItem item;

    public ChoiceViewHolder(ChoiceListAdapter adapter) {
        this.adapter = adapter;
        this.item = null;
    }

    public void setItem(ListItem item) {
        this.item = item;
    }
}
