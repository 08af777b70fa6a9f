/*
 * Per-row holder stored in a list row's tag, keeping the name text, the selection icon and the
 * bound ConfigInfo so click handling can read the row's item.
 */
package com.tormeren.floating.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ImportViewHolder {
	final ImportWindow owner;
	TextView nameText;
	ImageView iconView;
	ConfigInfo item;

	public ImportViewHolder(ImportWindow importwindow) {
		super();
		owner = importwindow;
	}

	public void setItem(ConfigInfo configinfo) {
		item = configinfo;
	}

	public void setIconVisible(boolean flag) {
		if (flag) {
			iconView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
			// when the selection moves.
			iconView.setVisibility(View.INVISIBLE);
		}
	}

}
