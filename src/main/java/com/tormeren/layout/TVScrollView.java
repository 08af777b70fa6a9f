/*
 * Scroll view that reports its vertical offset to an OnScrollListener during touch and, after
 * release, keeps reporting through ScrollHandler until the scroll settles.
 */
package com.tormeren.layout;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TVScrollView extends ScrollView {
	/**
	 * Shares lastScrollY and scrollListener with ScrollHandler through package access.
	 */
	Handler scrollHandler = new ScrollHandler(this);
	OnScrollListener scrollListener;
	int lastScrollY;

	public TVScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TVScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Every touch event reports the current offset while a listener is set.
		if (scrollListener != null) {
			lastScrollY = getScrollY();
			scrollListener.onScrollChanged(lastScrollY);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// Release starts the 5 ms polling, which follows a fling after the finger lifts.
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void setOnScrollListener(OnScrollListener s) {
		scrollListener = s;
	}
}
