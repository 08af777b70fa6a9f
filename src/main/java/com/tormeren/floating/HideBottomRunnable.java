/*
 * Hides the bottom bar, then after 500 ms asks the page to reset its layout through
 * ResetLayoutRunnable.
 */
package com.tormeren.floating;

import android.view.View;

class HideBottomRunnable implements Runnable {
	final JsBridge jsBridge;

	HideBottomRunnable(JsBridge jsbridge) {
		jsBridge = jsbridge;
	}

	@Override
	public void run() {
		jsBridge.x5Context.bottomBar.setVisibility(View.GONE);
		jsBridge.x5Context.handler.postDelayed(new ResetLayoutRunnable(this), 500);

	}
}
