/*
 * Owns one notice view that init adds to the window manager, hidden until showFor sets its text.
 * showFor and hide do nothing while rootView is null, both before init and after OK has removed
 * the view. So init must run again before another notice can show.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;
import com.game.motionelf.ResourceIds2;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.layout.FloatingLayout;

/**
 * A notice over the editor (import done, nothing to import, a key refused) with an OK button; OK
 * closes it (only hides it while help is showing) and sends 0 to the handler.
 */
public class NoticePopup implements View.OnClickListener {
    private Context context;
    private Handler handler;
    private WindowManager windowManager;
    private View rootView;
    private TextView descText;

    public NoticePopup(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Adds the view as GONE, so it stays out of sight until showFor makes it visible.
     */
    public void init() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = View.inflate(context, LayoutIds.selfdefine_dialog_tip_common, null);
        ((TextView) rootView.findViewById(ResourceIds.tv_title)).setText(context.getString(ResourceIds2.str_matter_notice));
        descText = (TextView) rootView.findViewById(ResourceIds.tv_desc);
        rootView.findViewById(ResourceIds.btn_ok).setOnClickListener(this);
        rootView.setVisibility(View.GONE);
        windowManager.addView(rootView, FloatingLayout.params(true, 0));
    }

    public void showFor(String text) {
        if (rootView != null) {
            descText.setText(text);
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // While help shows, the view stays attached and is only hidden, so a later showFor works
        // without init; otherwise it is removed and dropped.
        if (FloatingConfig.showHelp) {
            hide();
        } else if (rootView != null) {
            windowManager.removeView(rootView);
            rootView = null;
        }
        // The handler hears 0 in every case, even when rootView was already null and nothing was
        // removed.
        handler.sendEmptyMessage(0);
    }
}
