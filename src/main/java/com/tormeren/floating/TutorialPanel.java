/*
 * Each subclass supplies only a layout id; create inflates it, wires its done and close buttons to
 * this listener and adds it at the bottom centre without taking focus. The rootView check makes
 * create a no-op while the panel is up, and remove clears rootView, so a later create builds and
 * adds a fresh view.
 */
package com.tormeren.floating;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.game.motionelf.ResourceIds;
import com.tormeren.floating.layout.FloatingLayout;

/**
 * A set-up hint shown over the system's settings screens: its "done" button sends 1 to the
 * handler, its close button 0.
 */
class TutorialPanel implements View.OnClickListener {
    private Context context;
    private Handler handler;
    private int layout;
    private WindowManager windowManager;
    private View rootView;

    TutorialPanel(Context context, Handler handler, int layout) {
        this.context = context;
        this.handler = handler;
        this.layout = layout;
    }

    public void create() {
        // Without this guard a second create would add another copy of the panel.
        if (rootView == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            rootView = View.inflate(context, layout, null);
            rootView.findViewById(ResourceIds.btn_ok).setOnClickListener(this);
            rootView.findViewById(ResourceIds.btn_close).setOnClickListener(this);
            windowManager.addView(rootView, FloatingLayout.params(false, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
    }

    /** Does nothing before create. */
    public void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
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
        // Any clicked view other than btn_ok sends 0, not only btn_close.
        handler.sendEmptyMessage(view.getId() == ResourceIds.btn_ok ? 1 : 0);
    }
}
