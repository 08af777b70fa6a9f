/*
 * Holds the name and two icons of a popup menu row; setSelected swaps which icon is visible and
 * switches the name between the highlight color and white.
 */
package com.game.motionelf.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Gm弹出菜单条目的ViewHolder
 */
public class GmHolder {
	final GmPopupAdapter adapter;
	TextView name;
	ImageView selectedIcon;
	ImageView normalIcon;

	public GmHolder(GmPopupAdapter adapter) {
		this.adapter=adapter;
	}

	//复用的条目先恢复为未选中
	public void setView(View view) {
		setSelected(false);
	}

	public void setSelected(boolean selected) {
		selectedIcon.setVisibility(selected?View.VISIBLE:View.INVISIBLE);
		normalIcon.setVisibility(selected?View.INVISIBLE:View.VISIBLE);
		name.setTextColor(selected?Color.rgb(242, 193, 78):Color.rgb(255, 255, 255));
	}
}
