/*
 * Shows the bottom bar, then after 500 ms asks the page to reset its layout through
 * ResetLayoutDelayedRunnable.
 */
package com.tormeren.floating;

import android.view.View;

class ShowBottomRunnable implements Runnable {
	final JsBridge jsBridge;

	ShowBottomRunnable(JsBridge jsbridge) {
		jsBridge = jsbridge;
	}

	@Override
	public void run() {
		jsBridge.x5Context.bottomBar.setVisibility(View.VISIBLE);
		jsBridge.x5Context.handler.postDelayed(new ResetLayoutDelayedRunnable(this), 500);
	}
}
