/*
 * Holds the views of one game row and its GameInfo, showing the selected-info layout only on the
 * adapter's selected row.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.model.GameInfo;

/**
 * 游戏条目的ViewHolder；选中项(GameListAdapter.selectedIndex)显示选中信息
 */
public class GameHolder {
	final GameListAdapter adapter;
	View layoutTop;
	View layoutInfoSelected;
	ImageView iconBg;
	ImageView icon;
	TextView name;
	TextView label1;
	TextView label2;
	public int position=0;
	private GameInfo item=null;

	public GameHolder(GameListAdapter adapter) {
		this.adapter=adapter;
	}

	void initViews() {
		layoutInfoSelected.setVisibility(View.INVISIBLE);
	}

	public GameInfo getItem() {
		return item;
	}

	public void setItem(GameInfo item) {
		this.item=item;
		// Visibility is recomputed on each bind, so position must be set first; a reused holder
		// drops a stale highlight.
		layoutInfoSelected.setVisibility(position==adapter.selectedIndex ? View.VISIBLE : View.INVISIBLE);
	}
}
