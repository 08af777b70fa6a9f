package com.tormeren.floating;

/**
 * Hides only the vertical scroll bar; scrolling itself still works.
 */
class DisableScrollBarRunnable implements Runnable {
	final JsBridge jsBridge;

	DisableScrollBarRunnable(JsBridge jsbridge) {
		jsBridge = jsbridge;
	}

	@Override
	public void run() {
		jsBridge.x5Context.webView.setVerticalScrollBarEnabled(false);
	}
}
