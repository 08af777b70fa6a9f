package com.tormeren.floating;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;
import com.tormeren.floating.layout.FloatingLayout;

/**
 * The pad training over the training game: while it runs it counts the pad's raw reports that
 * show a pressed key; its close button sends 0 to the handler.
 */
public class SgameTraining implements View.OnClickListener {
    private Context context;
    private Handler handler;
    private WindowManager windowManager;
    private View rootView;
    private TextView tipText;
    private boolean running = false;
    private int mode = 0;
    private int presses = 0;

    public SgameTraining(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void attach() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = View.inflate(context, LayoutIds.service_floating_smoba_training_full, null);
        tipText = (TextView) rootView.findViewById(ResourceIds.tv_tips);
        rootView.findViewById(ResourceIds.btn_close).setOnClickListener(this);
        rootView.setVisibility(View.GONE);
        windowManager.addView(rootView, FloatingLayout.params(true, 0));
    }

    /** mode 0: started from the menu, 1: from the first-game guide. */
    public void start(int mode) {
        this.mode = mode;
        start();
    }

    public void start() {
        running = true;
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            tipText.setText("按手柄上的键开始训练：" + presses);
        }
    }

    public void reset() {
        presses = 0;
    }

    public void stop() {
        running = false;
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public boolean isRunning() {
        return running;
    }

    /** Bytes 4 and on of a report hold the key bits; a report with any bit set counts as a press. */
    public void onBleData(byte[] data) {
        if (!running || data == null) {
            return;
        }
        for (int i = 4; i < data.length; i++) {
            if (data[i] != 0) {
                presses++;
                tipText.setText("按手柄上的键开始训练：" + presses);
                return;
            }
        }
    }

    public void remove() {
        running = false;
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
