/*
 * Calls the web activity's doClose when run; JsBridge.syncClose posts it to the UI thread.
 */
package com.tormeren.floating;

class CloseRunnable implements Runnable {
	final JsBridge jsBridge;

	CloseRunnable(JsBridge jsbridge) {
		jsBridge = jsbridge;
	}

	@Override
	public void run() {
		jsBridge.x5Context.doClose();
	}
}
