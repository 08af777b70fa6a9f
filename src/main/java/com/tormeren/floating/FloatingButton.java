package com.tormeren.floating;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;
import com.tormeren.floating.layout.FloatingLayout;
import com.tormeren.gamehelper.GamepadState;

/**
 * The floating menu over a mapped game. Each entry sends its command code to the handler set for
 * it (the service's mainHandler): edit the keys (300), a new layout (200), the game's strategy
 * (100), help (600), show or hide the key markers (1002), the thumb-stick hint (400), the help on
 * setting keys (700), the beginners' guide page (2000, with its URL), the floating settings menu
 * (900), close the menu (99).
 */
public class FloatingButton implements View.OnClickListener {
    /**
     * ENTRIES and CODES are parallel: entry i sends CODES[i]. Keep both arrays the same length and
     * in the same order.
     */
    private static final int[] ENTRIES = {ResourceIds.btn_edit_config, ResourceIds.btn_new, ResourceIds.btn_strategy,
            ResourceIds.btn_help, ResourceIds.btn_show_hide_config, ResourceIds.btn_hint, ResourceIds.action_help,
            ResourceIds.btn_tutorial_open, ResourceIds.setting, ResourceIds.btn_close};
    private static final int[] CODES = {300, 200, 100, 600, 1002, 400, 700, 2000, 900, 99};
    private static final String GUIDE_URL = "http://www.vendor.example/a/u.php?u=1509524343&hidden=1";
    private Handler handler;
    private WindowManager windowManager;
    private View rootView;

    /**
     * Every id in ENTRIES must be in the layout, or findViewById returns null and the constructor
     * throws. The menu is added hidden and toggle shows it.
     */
    public FloatingButton(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = View.inflate(context, LayoutIds.service_floating_help, null);
        for (int id : ENTRIES) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        rootView.setVisibility(View.GONE);
        windowManager.addView(rootView, FloatingLayout.params(false, Gravity.LEFT | Gravity.CENTER_VERTICAL));
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Closes the menu; it stays ready to open again. */
    public void close() {
        // After remove, rootView is null and close, toggle and update do nothing.
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            FloatingConfig.windowShown = false;
        }
    }

    public void toggle() {
        if (rootView != null) {
            rootView.setVisibility(rootView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // windowShown follows the view's visibility, so other code can read the menu's state.
            FloatingConfig.windowShown = rootView.getVisibility() == View.VISIBLE;
            update();
        }
    }

    /** Key editing needs a connected pad. */
    public void update() {
        if (rootView != null) {
            rootView.findViewById(ResourceIds.btn_edit_config).setEnabled(GamepadState.connected == 1);
        }
    }

    /**
     * Takes the view out of the window manager once; the menu cannot be shown again after this.
     */
    public void remove() {
        if (rootView != null) {
            windowManager.removeView(rootView);
            rootView = null;
        }
    }

    @Override
    public void onClick(View view) {
        // handler must be set with setHandler before the first click. The ids are distinct, so at
        // most one code is sent.
        for (int i = 0; i < ENTRIES.length; i++) {
            if (view.getId() == ENTRIES[i]) {
                // Only the guide code 2000 carries its URL in obj; every other code sends null.
                handler.obtainMessage(CODES[i], CODES[i] == 2000 ? GUIDE_URL : null).sendToTarget();
            }
        }
    }
}
