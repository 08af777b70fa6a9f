/*
 * Adds a hidden tip window at the top centre on attach; show sets the text, makes it visible and
 * restarts the close timer. When it fires, run removes the window, then tells the handler; after
 * that show does nothing until a new attach.
 */
package com.tormeren.floating;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;
import com.tormeren.floating.layout.FloatingLayout;

/**
 * A short tip over the game (pad connected or disconnected, hints). It closes itself three seconds
 * after the last tip and then sends 0 to its handler.
 */
public class TipsWindow implements Runnable {
    private Context context;
    private Handler handler;
    private WindowManager windowManager;
    private View rootView;
    private TextView tipText;
    /**
     * Uses the looper of the constructing thread, so run executes there.
     */
    private Handler closeHandler = new Handler();

    public TipsWindow(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void attach() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = View.inflate(context, LayoutIds.service_floating_toast, null);
        tipText = (TextView) rootView.findViewById(ResourceIds.tv_toast);
        rootView.setVisibility(View.GONE);
        windowManager.addView(rootView, FloatingLayout.params(false, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void show(String tip) {
        if (rootView != null) {
            tipText.setText(tip);
            rootView.setVisibility(View.VISIBLE);
            // Dropping the pending close makes the last tip count: tips at 0 s and 2 s close at 5
            // s.
            closeHandler.removeCallbacks(this);
            closeHandler.postDelayed(this, 3000L);
        }
    }

    public void remove() {
        // Cancelled first so a remove is not followed by a late run sending 0.
        closeHandler.removeCallbacks(this);
        if (rootView != null) {
            windowManager.removeView(rootView);
            rootView = null;
        }
    }

    @Override
    public void run() {
        remove();
        handler.sendEmptyMessage(0);
    }
}
