/*
 * Upload completion callback. Success calls onFileUploaded, while failure sends upHandler a what 1
 * message naming the current upload, which reports it and moves on.
 */
package com.tormeren.floating;

import android.os.Message;

class UpCompleteListener implements com.upyun.library.c.a_2 {
	final ActivityX5WebView x5Context;

	UpCompleteListener(ActivityX5WebView activitywebview) {
		x5Context = activitywebview;
	}

	@Override
	public void a(boolean flag, String respose) {
		if (flag == true) {
			x5Context.onFileUploaded();
		} else {
			Message msg = new Message();
			msg.what = 1;
			msg.obj = x5Context.uploadingName;
			x5Context.upHandler.sendMessage(msg);
		}
	}
}
