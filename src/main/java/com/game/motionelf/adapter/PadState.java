package com.game.motionelf.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 竖直翻页的页面适配器：每页一个View
 */
public class PadState {
	private ArrayList pages=new ArrayList();

	public PadState(ArrayList pages) {
		this.pages.addAll(pages);
	}

	public int getCount() {
		return pages.size();
	}

	public Object instantiateItem(ViewGroup container, int position) {
		View page=(View)pages.get(position);
		container.addView(page);
		return page;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
}
