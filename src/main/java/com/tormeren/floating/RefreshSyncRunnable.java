/*
 * Calls the web activity's refresh when run; JsBridge.syncRefresh posts it to the UI thread.
 */
package com.tormeren.floating;

class RefreshSyncRunnable implements Runnable {
	final JsBridge jsBridge;

	RefreshSyncRunnable(JsBridge jsbridge) {
		jsBridge = jsbridge;
	}

	@Override
	public void run() {
		jsBridge.x5Context.refresh();
	}
}
