/*
 * Holds the child views of one channel slot and the ChannelInfo last bound to it; setSelected
 * swaps the normal and selected icon overlays and switches the name text between dark brown when
 * selected and white otherwise.
 */
package com.game.motionelf.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.model.ChannelInfo;

public class ChannelHolder {
	final ChannelAdapter adapter;
	/**
	 * Set once by ChannelAdapter.getHolder, when the holder is created.
	 */
	int position=0;
	private ChannelInfo item=null;
	ImageView normalIcon;
	ImageView selectedIcon;
	ImageView icon;
	TextView nameView;
	
	public ChannelHolder(ChannelAdapter adapter) {
		this.adapter=adapter;
		position=0;
		item=null;
	}

	public ChannelInfo getItem() {
		return item;
	}

	public void setItem(ChannelInfo item) {
		this.item=item;
	}
	
	//状态改变
	public void setSelected(boolean selected) {
		selectedIcon.setVisibility(selected?View.VISIBLE:View.INVISIBLE);
		normalIcon.setVisibility(selected?View.INVISIBLE:View.VISIBLE);
		if(selected) {
			nameView.setTextColor(Color.rgb(76, 39, 39));
		} else {
			nameView.setTextColor(Color.rgb(255, 255, 255));
		}
	}
}
