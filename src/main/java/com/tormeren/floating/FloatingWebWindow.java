/*
 * Hosts a full-screen web page in a system overlay window instead of an activity. createView must
 * run first: it inflates the layout, gives every button one shared click listener, sets up the X5
 * web view with a JavaScript bridge named Android, and adds the root view to the WindowManager.
 * showUrl and hide switch visibility, and dismiss tears everything down. Closing is never done
 * here directly: requestClose sends message 0 to the handler the owner supplied.
 */
package com.tormeren.floating;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.tormeren.floating.layout.X5WebView;
import com.game.motionelf.ResourceIds;
import com.game.motionelf.LayoutIds;
import com.tencent.smtt.sdk.WebSettings;

public class FloatingWebWindow {
	public Context context = null;
	/**
	 * Owner's handler; it receives 0 for close requests and 100, with a Bundle, from the
	 * JavaScript bridge.
	 */
	Handler handler = null;
	X5WebView webView = null;
	Button btnClose;
	Button btnRefresh;
	Button btnShare;
	Button btnBack;
	Button btnForward;
	ProgressBar progressBar;
	private View rootView;
	/**
	 * Last page title reported by the chrome client, or a fallback string resource when the page
	 * gives none.
	 */
	String title = null;

	public View.OnClickListener clickListener = new WebWindowClickListener(this);

	public FloatingWebWindow(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Copies the web view's history state onto the back and forward buttons; with no web view,
	 * both are disabled. The chrome client calls this when a load reaches 100 percent.
	 */
	final void updateNavButtons() {
		if (this.webView != null) {
			if (this.webView.canGoBack()) {
				this.btnBack.setEnabled(true);
			} else {
				this.btnBack.setEnabled(false);
			}

			if (this.webView.canGoForward()) {
				this.btnForward.setEnabled(true);
			} else {
				this.btnForward.setEnabled(false);
			}
		} else {
			this.btnBack.setEnabled(false);
			this.btnForward.setEnabled(false);
		}

	}

	/**
	 * Hands the current URL to an external viewer through ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK lets
	 * this start from a context that is not an activity. Any failure to start is swallowed, and
	 * the window still asks to close.
	 */
	final void openInBrowser() {
		if (this.webView != null) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(this.webView.getUrl()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.context.startActivity(intent);
			} catch (Exception e) {
			}

			this.requestClose();
		}

	}

	final void goBack() {
		if (this.webView != null && this.webView.canGoBack()) {
			this.webView.goBack();
		}

	}

	final void goForward() {
		if (this.webView != null && this.webView.canGoForward()) {
			this.webView.goForward();
		}

	}

	public void hide() {
		if (this.rootView != null) {
			this.rootView.setVisibility(View.GONE);
		}

	}

	/**
	 * Before createView, or after dismiss, rootView is null and the call does nothing, so the URL
	 * is not kept for later.
	 */
	public void showUrl(String url) {
		if (this.rootView != null) {
			this.webView.loadUrl(url);
			this.rootView.setVisibility(View.VISIBLE);
		}

	}

	public void clearPage() {
		this.webView.loadUrl("");
	}

	/**
	 * The page is blanked and the view removed from the WindowManager before the web view is
	 * destroyed. Every reference is then set to null, so a second call does nothing.
	 */
	public void dismiss() {
		if (this.rootView != null) {
			this.clearPage();
			this.rootView.setVisibility(View.GONE);
			this.windowManager.removeView(this.rootView);
			this.windowManager = null;
			this.rootView = null;
			this.webView.destroy();
			this.webView = null;
		}

	}

	/**
	 * Set in createView and cleared in dismiss; dismiss uses it to remove the root view it added.
	 */
	private WindowManager windowManager;

	public void createView() {
		this.rootView = View.inflate(this.context, LayoutIds.service_floating_webview_fullscreen, null);
		this.btnClose = (Button) this.rootView.findViewById(ResourceIds.btn_close);
		this.btnRefresh = (Button) this.rootView.findViewById(ResourceIds.btn_refresh);
		this.btnShare = (Button) this.rootView.findViewById(ResourceIds.btn_share);
		this.btnBack = (Button) this.rootView.findViewById(ResourceIds.btn_left);
		this.btnForward = (Button) this.rootView.findViewById(ResourceIds.btn_right);
		this.progressBar = (ProgressBar) this.rootView.findViewById(ResourceIds.loadingProgress);
		this.btnClose.setOnClickListener(this.clickListener);
		this.btnRefresh.setOnClickListener(this.clickListener);
		this.btnShare.setOnClickListener(this.clickListener);
		this.btnBack.setOnClickListener(this.clickListener);
		this.btnForward.setOnClickListener(this.clickListener);

		this.webView = (X5WebView) this.rootView.findViewById(ResourceIds.wv);
		// JavaScript is on, which the bridge added below needs in order to be reachable. The app
		// cache, databases and geolocation data go into private app directories named after each
		// store.
		WebSettings settings = this.webView.getSettings();
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLoadWithOverviewMode(true);
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(false);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		settings.setAppCachePath(this.context.getDir("appcache", Context.MODE_PRIVATE).getPath());
		settings.setDatabasePath(this.context.getDir("databases", Context.MODE_PRIVATE).getPath());
		settings.setGeolocationDatabasePath(this.context.getDir("geolocation", Context.MODE_PRIVATE).getPath());
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		// Pages reach the bridge as window.Android; its importCFG posts message 100 to this
		// window's handler.
		this.webView.addJavascriptInterface(new WebJsBridge(this), "Android");
		this.webView.setWebChromeClient(new WebWindowChromeClient(this));
		this.webView.setDownloadListener(new WebDownloadListener(this));
		this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// Xiaomi and other API levels get a phone-type overlay, the rest a toast-type one
		if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT < 19	|| Build.VERSION.SDK_INT >= 25) {
			params.type = WindowManager.LayoutParams.TYPE_PHONE;
		} else {
			params.type = WindowManager.LayoutParams.TYPE_TOAST;
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		}

		// FLAG_NOT_TOUCH_MODAL lets touches outside the window's area pass to the windows behind
		// it. The window is centred and fills the screen, and the transparent format lets
		// uncovered areas show through.
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.format = PixelFormat.TRANSPARENT;
		this.windowManager.addView(this.rootView, params);
	}

	/**
	 * The owner's handler decides what message 0 does; this class never calls dismiss on its own.
	 */
	public void requestClose() {
		this.handler.sendEmptyMessage(0);
	}
}
