/*
 * Row holder kept in each save-as row's tag, caching the title TextView and the GuideItem last
 * bound by the adapter.
 */
package com.tormeren.floating.ui;

import android.widget.TextView;

import com.tormeren.floating.GuideItem;

public class SaveAsViewHolder {
	final SaveAsWindow owner;
	TextView nameText;
	private GuideItem item;

	public SaveAsViewHolder(SaveAsWindow saveaswindow) {
		super();
		owner = saveaswindow;
		item = null;
	}

	public void setItem(GuideItem newItem) {
		item = newItem;
	}
}
