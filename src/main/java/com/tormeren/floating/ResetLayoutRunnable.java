/*
 * Runs the page's resetLayout function; HideBottomRunnable posts it 500 ms after hiding the bottom
 * bar.
 */
package com.tormeren.floating;

class ResetLayoutRunnable implements Runnable {
	final HideBottomRunnable hideBottomTask;

	ResetLayoutRunnable(HideBottomRunnable hidebottomrunnable) {
		hideBottomTask = hidebottomrunnable;
	}

	@Override
	public void run() {
		hideBottomTask.jsBridge.x5Context.webView.loadUrl("javascript:resetLayout()");
	}
}
