package com.tormeren.layout;

import android.os.Handler;
import android.os.Message;

/**
 * Polls the view's scroll offset after touch release until it settles, reporting each position.
 */
class ScrollHandler
extends Handler {
	final TVScrollView v;

	ScrollHandler(TVScrollView tVScrollView) {
		this.v = tVScrollView;
	}

	@Override
	public void handleMessage(Message message) {
		int n = this.v.getScrollY();
		// Polling stops once two reads 5 ms apart agree; the listener still receives that final
		// value.
		if (this.v.lastScrollY != n) {
			this.v.lastScrollY = n;
			this.v.scrollHandler.sendMessageDelayed(this.v.scrollHandler.obtainMessage(), 5);
		}
		if (this.v.scrollListener != null) {
			this.v.scrollListener.onScrollChanged(n);
		}
	}
}
