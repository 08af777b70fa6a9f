package com.tormeren.floating;

import android.os.Handler;
import android.view.OrientationEventListener;

import com.game.motionelf.LayoutIds;

/**
 * The config-sync page opened when MotionSettings.isUpYunSync() is set: the same page and bridge
 * as ActivityX5WebView, with its own orientation listener, install check and upload listeners.
 */
public class ActivityUpYunSync extends ActivityX5WebView {
	/**
	 * Superclass field initializers run first, so upHandler is already set here.
	 */
	Handler syncHandler = upHandler;
	Object syncTarget;

	@Override
	int layoutId() {
		return LayoutIds.activity_upyunsync;
	}

	@Override
	OrientationEventListener newOrientationListener() {
		return new SyncOrientationListener(this, this);
	}

	@Override
	void uploadNext() {
		if (!upList.isEmpty()) {
			SyncConfigItem item = upList.remove(0);
			uploadingName = item.title;
			// syncTarget holds the same title as uploadingName.
			syncTarget = item.title;
			// Unlike the base class, this uses UpYunProgressListener for progress.
			upload(item, new UpYunProgressListener(this));
		}
	}

	@Override
	void onFileUploaded() {
		tellUploaded(new SyncErrorListener(this));
	}

	@Override
	void openDfuTool() {
		runOnUiThread(new InstallCheckTask(this));
	}
}
