/*
 * Receives byte progress for an upload from the uploader and discards it.
 */
package com.tormeren.floating;

class UpProgressListener implements com.upyun.library.c.b_2 {
	final ActivityX5WebView x5Context;

	UpProgressListener(ActivityX5WebView activitywebview) {
		x5Context = activitywebview;
	}

	@Override
	public void a(long progress, long total) {
	}
}
