/*
 * Puts the floating icon on screen as its own window and relays each tap on its image to the
 * handler. show, hide and remove do nothing while rootView is null, so attach must run first, and
 * after remove only a new attach brings the icon back.
 */
package com.tormeren.floating;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;
import com.tormeren.floating.layout.FloatingLayout;

/**
 * The floating icon over a mapped game; a tap on it sends 0 to its handler, which opens or closes
 * the floating menu.
 */
public class FloatingTools implements View.OnClickListener {
    private Context context;
    private Handler handler;
    private WindowManager windowManager;
    private View rootView;

    public FloatingTools(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void attach() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = View.inflate(context, LayoutIds.service_floating_mainicon, null);
        rootView.findViewById(ResourceIds.iv_icon).setOnClickListener(this);
        // Wrapped around the icon at the left edge, vertically centred, without taking focus.
        windowManager.addView(rootView, FloatingLayout.params(false, Gravity.LEFT | Gravity.CENTER_VERTICAL));
    }

    public void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (rootView != null) {
            // GONE keeps the window attached, so show can bring it back without adding it again.
            rootView.setVisibility(View.GONE);
        }
    }

    public void remove() {
        if (rootView != null) {
            windowManager.removeView(rootView);
            rootView = null;
        }
    }

    @Override
    public void onClick(View view) {
        handler.sendEmptyMessage(0);
    }
}
