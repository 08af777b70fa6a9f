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
		// The X5 view is a wrapper; the page's own view holds the scroll bar.
		jsBridge.x5Context.webView.getView().setVerticalScrollBarEnabled(false);
	}
}
