package com.tormeren.floating;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;
import com.tormeren.floating.layout.FloatingLayout;

/**
 * The first-game guide over the game. Each mode shows its hint with an "OK" and a "skip" button,
 * which send the mode's result codes to the handler: 2 (no strategy: the help page, 21, or done,
 * 2), 4 (a strategy: open it, 4, or done, 2), 10 (training game: start the training, 11, or
 * nothing, 12), 11 (training game: the signal help, 3, or nothing, 12).
 */
public class CursorView implements View.OnClickListener {
    /**
     * MODES, OK_CODES, SKIP_CODES and TIPS are index-aligned, so a new mode needs an entry in each
     * array.
     */
    private static final int[] MODES = {2, 4, 10, 11};
    private static final int[] OK_CODES = {21, 4, 11, 3};
    private static final int[] SKIP_CODES = {2, 2, 12, 12};
    private static final String[] TIPS = {"这个游戏还没有攻略，点“确定”看看如何设置按键", "这个游戏有攻略，点“确定”查看",
            "点“确定”开始手柄操作训练", "连接不稳定？点“确定”查看帮助"};
    private Context context;
    private Handler handler;
    private WindowManager windowManager;
    private View rootView;
    private TextView tipText;
    private Button okButton;
    private Button skipButton;
    /**
     * The position of the mode last shown. onClick sends that mode's codes.
     */
    private int index = 0;

    public CursorView(Context context) {
        this.context = context;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Unknown modes show nothing. */
    public void showMode(int mode) {
        // The view is inflated and added only once; later modes just change the text. An unknown
        // mode leaves the view and index as they were.
        for (int i = 0; i < MODES.length; i++) {
            if (MODES[i] == mode) {
                index = i;
                if (rootView == null) {
                    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    rootView = View.inflate(context, LayoutIds.service_floating_tutorial, null);
                    tipText = (TextView) rootView.findViewById(ResourceIds.tv_tips);
                    okButton = (Button) rootView.findViewById(ResourceIds.btn_ok);
                    skipButton = (Button) rootView.findViewById(ResourceIds.btn_skip);
                    okButton.setOnClickListener(this);
                    skipButton.setOnClickListener(this);
                    windowManager.addView(rootView, FloatingLayout.params(true, 0));
                }
                tipText.setText(TIPS[i]);
            }
        }
    }

    public void remove() {
        if (rootView != null) {
            windowManager.removeView(rootView);
            // Cleared so the next showMode adds a fresh view instead of reusing the removed one.
            rootView = null;
        }
    }

    @Override
    public void onClick(View view) {
        // setHandler must be called before a button can be clicked. A click sends a code but
        // leaves the view up until remove() is called.
        handler.sendEmptyMessage(view == okButton ? OK_CODES[index] : SKIP_CODES[index]);
    }
}
