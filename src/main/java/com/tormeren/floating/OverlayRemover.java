/*
 * Detaches its view from the window manager and clears both references so further dismiss calls do
 * nothing, then sends message 15 to its handler.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public class OverlayRemover {
	private View view;
	private WindowManager windowManager;
	private Handler handler;

	public void dismiss() {
		if (this.view != null) {
			this.view.setVisibility(View.GONE);
			this.windowManager.removeView(this.view);
			this.windowManager = null;
			this.view = null;
			this.handler.sendEmptyMessage(15);
		}
	}
}
