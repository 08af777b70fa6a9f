/*
 * Polls a TVScrollView every 5 ms after a touch release and reports each position to its listener
 * until two readings match.
 */
package com.tormeren.layout;

import android.os.Handler;
import android.os.Message;

class ScrollHandler
extends Handler {
	final TVScrollView view;

	ScrollHandler(TVScrollView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message message) {
		int scrollY = this.view.getScrollY();
		if (this.view.lastScrollY != scrollY) {
			this.view.lastScrollY = scrollY;
			// Reposting only while the position changes makes the polling stop once scrolling
			// settles; the final, unchanged position is still reported below.
			this.view.scrollHandler.sendMessageDelayed(this.view.scrollHandler.obtainMessage(), 5);
		}
		if (this.view.scrollListener != null) {
			this.view.scrollListener.onScrollChanged(scrollY);
		}
	}
}
