/*
 * Runs the page's resetLayout function; ShowBottomRunnable posts it 500 ms after showing the
 * bottom bar.
 */
package com.tormeren.floating;

class ResetLayoutDelayedRunnable implements Runnable {
	final ShowBottomRunnable showBottomTask;

	ResetLayoutDelayedRunnable(ShowBottomRunnable showbottomrunnable) {
		showBottomTask = showbottomrunnable;
	}

	@Override
	public void run() {
		showBottomTask.jsBridge.x5Context.webView.loadUrl("javascript:resetLayout()");
	}
}
