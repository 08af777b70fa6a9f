package com.tormeren.floating;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;
import com.tormeren.floating.layout.FloatingLayout;

import java.util.ArrayList;

/**
 * The pad training over the training game: it goes through the keys the game's profile maps, one
 * at a time, marking where the key presses on the screen and asking for it. The pad's raw reports
 * tell which keys went down: the asked key moves the training on, any other counts as a miss. Its
 * close button sends 0 to the handler.
 */
public class SgameTraining implements View.OnClickListener {
    /** Where a key is in a raw report: key code, byte, bit (as the key-test screen reads them). */
    private static final int[][] KEY_BITS = {{0, 4, 1}, {1, 4, 2}, {2, 4, 4}, {3, 4, 8}, {4, 4, 16}, {5, 4, 32},
            {6, 4, 64}, {7, 4, 128}, {8, 5, 1}, {9, 5, 2}, {10, 5, 4}, {11, 5, 8}, {12, 5, 16}, {13, 5, 32},
            {14, 5, 64}, {15, 5, 128}, {18, 8, 16}, {19, 8, 8}, {20, 8, 1}, {37, 9, 1}, {38, 9, 2},
            {39, 9, 4}, {40, 9, 8}, {41, 9, 16}, {42, 9, 32}};
    private Context context;
    private Handler handler;
    private WindowManager windowManager;
    private View rootView;
    private TextView tipText;
    private View marker;
    private boolean running = false;
    private ArrayList<ItemConfig> steps = new ArrayList<ItemConfig>();
    /**
     * Index into steps; step == steps.size() means the training is done.
     */
    private int step = 0;
    private int misses = 0;
    /**
     * Bit n set means key code n was down in the last report; codes up to 42 fit in a long.
     */
    private long keysDown = 0;

    public SgameTraining(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void attach() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = View.inflate(context, LayoutIds.service_floating_smoba_training_full, null);
        tipText = (TextView) rootView.findViewById(ResourceIds.tv_tips);
        marker = rootView.findViewById(ResourceIds.iv_focus);
        rootView.findViewById(ResourceIds.btn_close).setOnClickListener(this);
        // Added hidden; start makes it visible.
        rootView.setVisibility(View.GONE);
        windowManager.addView(rootView, FloatingLayout.params(true, 0));
    }

    /** A new training; mode 0: started from the menu, 1: from the first-game guide. */
    public void start(int mode) {
        // reset comes first, so a new training starts at the first key with the profile as it is
        // now.
        reset();
        start();
    }

    public void start() {
        running = true;
        // Before attach rootView is null: running is set, but nothing shows and no step is drawn.
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            showStep();
        }
    }

    /** Back to the first key, with the keys the profile maps now. */
    public void reset() {
        steps.clear();
        // Without a live FloatingWindow the steps stay empty, and the training ends with the
        // no-keys text.
        if (FloatingWindow.instance != null) {
            for (ItemConfig item : FloatingWindow.instance.profileStore.items) {
                // Only enabled keys that the report table can detect become steps. item.code &
                // 0x3f keeps the low six bits, e.g. 70 becomes 6.
                if (item.enabled && bit(item.code & 0x3f) != null) {
                    steps.add(item);
                }
            }
        }
        step = 0;
        misses = 0;
        keysDown = 0;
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

    /** A key that went down since the last report is the asked one (next step) or a miss. */
    public void onBleData(byte[] data) {
        if (!running || data == null) {
            return;
        }
        long down = 0;
        for (int[] key : KEY_BITS) {
            // Offsets past the report's end are skipped, so a short report reads those keys as up.
            if (key[1] < data.length && (data[key[1]] & key[2]) != 0) {
                down |= 1L << key[0];
            }
        }
        // Only keys newly down count, so holding a key across reports presses it once. E.g. down
        // 0b110 after 0b010 gives pressed 0b100.
        long pressed = down & ~keysDown;
        keysDown = down;
        // A report with releases only, or one after the last step, changes nothing.
        if (pressed == 0 || step >= steps.size()) {
            return;
        }
        // The asked key counts even if others went down with it. A report with only other keys is
        // a single miss, however many keys went down.
        if ((pressed & (1L << (steps.get(step).code & 0x3f))) != 0) {
            step++;
        } else {
            misses++;
        }
        showStep();
    }

    private void showStep() {
        if (step < steps.size()) {
            ItemConfig item = steps.get(step);
            tipText.setText("训练 " + (step + 1) + "/" + steps.size() + "：请按 " + FloatingConfig.getKeyLabel(item.code & 0x3f)
                    + (misses > 0 ? "（按错 " + misses + " 次）" : ""));
            marker.setVisibility(View.VISIBLE);
            // x and y are screen fractions. E.g. x 0.25 on a 1080 px screen with a 100 px marker
            // puts its left edge at 270 - 50 = 220, centring it on the key.
            marker.setX(item.x * FloatingConfig.screenWidth - marker.getLayoutParams().width / 2);
            marker.setY(item.y * FloatingConfig.screenHeight - marker.getLayoutParams().height / 2);
        } else {
            // The end stops the training but leaves the overlay up with the result until close is
            // tapped.
            running = false;
            marker.setVisibility(View.GONE);
            tipText.setText(steps.isEmpty() ? "这个游戏还没有设置按键" : "训练完成，按错 " + misses + " 次");
        }
    }

    /**
     * Linear search by key code; null means the pad report cannot show that key.
     */
    private static int[] bit(int key) {
        for (int[] k : KEY_BITS) {
            if (k[0] == key) {
                return k;
            }
        }
        return null;
    }

    public void remove() {
        // Cleared so that reports arriving after removal are ignored.
        running = false;
        if (rootView != null) {
            windowManager.removeView(rootView);
            rootView = null;
        }
    }

    @Override
    public void onClick(View view) {
        // The close button only reports 0; the handler ends the training.
        handler.sendEmptyMessage(0);
    }
}
