/*
 * Receives loading events for the channel icons that ChannelAdapter loads by URL; all four
 * callbacks are empty, so what a view shows during loading or after failure comes only from the
 * adapter's display options.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ChannelImageListener implements ImageLoadingListener {
	final ChannelAdapter adapter;

	ChannelImageListener(ChannelAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onLoadingStarted(String s, View view) {
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason reason) {
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
	}
}
