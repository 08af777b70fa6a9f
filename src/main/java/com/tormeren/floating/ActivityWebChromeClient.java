/*
 * Relays X5 page events to the owning ActivityX5WebView. Load progress drives its progress bar,
 * and reaching 100 hides the bar and calls onPageLoaded. Page titles update its title field and
 * title view.
 */
package com.tormeren.floating;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class ActivityWebChromeClient extends WebChromeClient {
	final ActivityX5WebView x5Context;

	ActivityWebChromeClient(ActivityX5WebView activityx5webview) {
		x5Context = activityx5webview;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(null, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		x5Context.progressBar.setVisibility(View.VISIBLE);
		x5Context.progressBar.setProgress(newProgress);
		// Only exactly 100 counts as loaded, so onPageLoaded runs on every report of 100,
		// including repeated ones.
		if (newProgress == 100) {
			x5Context.progressBar.setVisibility(View.INVISIBLE);
			x5Context.onPageLoaded();
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (title != null && !title.equals("")) {
			x5Context.title = title;
		} else {
			// A null or empty title falls back to a fixed default, so the title view is never
			// blank.
			x5Context.title = "Vendor，玩出更多可能";
		}
		x5Context.titleView.setText(x5Context.title);
		super.onReceivedTitle(view, title);
	}
}
