/*
 * Pager adapter over a fixed list of prebuilt Views, one per page, where each view is itself the
 * page key.
 */
package com.game.motionelf.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 竖直翻页的页面适配器：每页一个View
 */
public class ViewPagesAdapter extends PagerAdapter {
	private ArrayList pages=new ArrayList();

	public ViewPagesAdapter(ArrayList pages) {
		// The list is copied, so later changes to the caller's list do not change the page count.
		this.pages.addAll(pages);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page=(View)pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view on destroy lets the same instance be added again when its page
		// returns, since a View can have only one parent.
		container.removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
}
