/*
 * Floating overlay that asks for a config name. init() inflates the layout, adds it hidden to the
 * WindowManager and wires the confirm button and a length-limiting text watcher; showWithName()
 * then reveals it with a prefilled name. On confirm the name is checked and, if accepted, sent to
 * the constructor's handler as the message object; a rejected name shows a toast and the window
 * stays open.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tormeren.floating.FloatingConfig;
import com.tormeren.gamehelper.FloatingUtils;
import com.game.motionelf.ResourceIds;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameInputWindow {
	private View rootView = null;
	private Button confirmButton = null;
	EditText nameEdit = null;
	private Context context = null;
	private WindowManager windowManager = null;
	private Handler handler = null;

	public NameInputWindow(Context inContext, WindowManager windowManager,
			Handler inHandler) {
		context = inContext;
		this.windowManager = windowManager;
		handler = inHandler;
	}

	/**
	 * Matches any single character from the set, so one path separator, wildcard, pipe, space,
	 * ampersand, dot, quote, newline or tab rejects the name; for example "my.cfg" fails on the
	 * dot.
	 */
	private boolean containsInvalidChar(String inStr) {
		Pattern p = Pattern.compile("[/\\\\:*?<>| &.\"\n\t]");
		Matcher m = p.matcher(inStr);
		return m.find();
	}

	/**
	 * Checks run in order: empty, then bad characters, then an existing config of that name under
	 * the current launch package. Only the first failure is toasted, and true is returned only when a
	 * message was sent.
	 */
	final boolean validateAndSubmit() {
		boolean success = false;
		String text = nameEdit.getText().toString();
		if (text == null || text.equals("")) {
			Toast.makeText(context,
					context.getString(ResourceIds2.str_lib_text_80),
					Toast.LENGTH_LONG).show();
		} else if (containsInvalidChar(text)) {
			Toast.makeText(context,
					context.getString(ResourceIds2.str_lib_text_81),
					Toast.LENGTH_LONG).show();
		} else if (FloatingUtils.hasConfigFile(FloatingConfig.launchPackage, text)) {
			Toast.makeText(context,
					context.getString(ResourceIds2.str_lib_text_82),
					Toast.LENGTH_LONG).show();
		} else {
			success = true;
			Message msg = new Message();
			// The message keeps the default what of 0 and carries the name string as obj.
			msg.obj = nameEdit.getText().toString();
			handler.sendMessage(msg);
		}
		return success;
	}

	public void init() {
		rootView = View.inflate(context, LayoutIds.selfdefine_x9_entername,
				null);
		nameEdit = (EditText) rootView.findViewById(ResourceIds.txt_enter_name);
		confirmButton = (Button) rootView.findViewById(ResourceIds.btn_confirm);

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
		// FLAG_NOT_FOCUSABLE is left off here, unlike the other overlays, so this window can take
		// focus and keyboard input for the text field.
		wParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wParams.gravity = Gravity.CENTER;
		wParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		wParams.format = PixelFormat.TRANSPARENT;

		windowManager.addView(rootView, wParams);

		confirmButton.setOnClickListener(new NameConfirmListener(this));

		// Starts hidden; showWithName makes it visible.
		rootView.setVisibility(View.GONE);
		nameEdit.addTextChangedListener(new NameTextWatcher(this));

	}

	public void showWithName(String inText) {
		if (rootView != null) {
			rootView.setVisibility(View.VISIBLE);
		}
		// nameEdit is assigned in init(), so init() must have run before this call.
		nameEdit.setText(inText);
		// Places the cursor after the last character so typing appends to the prefilled name.
		nameEdit.setSelection(nameEdit.getText().length());
	}

	public void hide() {
		if (rootView != null) {
			rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * Same hide-or-remove rule as ImportWindow.hideDelayed, removing through NameWindowHider.
	 */
	public void hideDelayed() {
		if (FloatingConfig.showHelp) {
			hide();
		} else {
			new Handler().postDelayed(new NameWindowHider(this), 100);
		}
	}

	/**
	 * After this, init() must run again before the window can be shown.
	 */
	public void dismiss() {
		if (rootView != null) {
			windowManager.removeView(rootView);
			rootView = null;
		}
	}

}
