/*
 * Shows a web page in a full-screen window over other apps, built in two steps: prepare inflates
 * the layout and enables JavaScript, attach adds the view to the window manager. attach and
 * loadUrl use the views without null checks, so prepare must run before either.
 */
package com.tormeren.floating;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;
import com.tormeren.floating.layout.FloatingLayout;
import com.tormeren.floating.layout.X5WebView;

/**
 * A web page (strategy details, help) over the game; its close button sends 0 to the handler.
 */
public class PageSwitcher implements View.OnClickListener {
    private Context context;
    private Handler handler;
    private WindowManager windowManager;
    private View rootView;
    private X5WebView webView;

    public PageSwitcher(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void prepare() {
        rootView = View.inflate(context, LayoutIds.service_floating_webview, null);
        webView = (X5WebView) rootView.findViewById(ResourceIds.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        rootView.findViewById(ResourceIds.btn_close).setOnClickListener(this);
    }

    public void attach() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Full screen: params sets CENTER whenever fullScreen is true, so the 0 gravity passed
        // here is unused.
        windowManager.addView(rootView, FloatingLayout.params(true, 0));
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void remove() {
        if (rootView != null) {
            windowManager.removeView(rootView);
            // Cleared so a second remove does not call removeView again.
            rootView = null;
        }
    }

    @Override
    public void onClick(View view) {
        handler.sendEmptyMessage(0);
    }
}
