/*
 * Floating message overlay with a title, a description and an OK button. show() inflates it and
 * attaches it to the WindowManager; showMessage() fills the texts and stores the handler to
 * notify; pressing OK sends what=0 to that handler through TipOkListener. The OK click does not
 * hide the dialog, so it stays on screen until dismiss() is called.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.game.motionelf.ResourceIds;
import com.game.motionelf.LayoutIds;

public class TipDialog {

	private View rootView = null;
	private Button okButton = null;
	private Button cancelButton = null;
	private TextView descText = null;
	private TextView titleText = null;

	private Context context = null;
	private WindowManager windowManager = null;
	private Handler callbackHandler = null;

	public TipDialog(Context inContext, WindowManager windowManager) {
		context = inContext;
		this.windowManager = windowManager;
	}

	public void show() {
		rootView = View.inflate(context, LayoutIds.selfdefine_dialog_tip_common, null);
		okButton = (Button) rootView.findViewById(ResourceIds.btn_ok);
		titleText = (TextView) rootView.findViewById(ResourceIds.tv_title);
		descText = (TextView) rootView.findViewById(ResourceIds.tv_desc);

		WindowManager.LayoutParams wParams = new WindowManager.LayoutParams();
		// Same window type choice as the other overlays in this package.
		if (Build.MANUFACTURER.toLowerCase().contains("xiaomi")) {
			wParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		} else if (Build.VERSION.SDK_INT < 19) {
			wParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		} else if (Build.VERSION.SDK_INT < 25) {
			wParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			wParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			wParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		} else {
			wParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		}
		// Not focusable and not touch modal, so the overlay takes no key input and touches outside
		// its views reach the windows behind it.
		wParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wParams.gravity = Gravity.CENTER;
		wParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		wParams.format = PixelFormat.TRANSPARENT;

		windowManager.addView(rootView, wParams);

		okButton.setOnClickListener(new TipOkListener(this));

	}

	/**
	 * Does nothing before show() or after dismiss(); the handler is replaced on each call, so only
	 * the latest caller is notified of OK.
	 */
	public void showMessage(String inTitle, String inDesc, Handler inHandler) {
		if (rootView != null) {
			rootView.setVisibility(View.VISIBLE);
			callbackHandler = inHandler;
			descText.setText(inDesc);
			titleText.setText(inTitle);
		}
	}

	public void dismiss() {
		if (rootView != null) {
			windowManager.removeView(rootView);
			rootView = null;
		}
	}

	public void notifyOk() {
		// callbackHandler stays null until showMessage has stored one, so OK must not be reachable
		// before that.
		callbackHandler.sendEmptyMessage(0);
	}

}
