package com.tormeren.floating.layout;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Root view of the service's own floating windows. It keeps track of the windows that are on
 * screen, so that a new start of the service can take away what an earlier one left behind.
 */
public class FloatingLayout extends FrameLayout {

    /**
     * Static, so it outlives a service instance. It holds only views of this class, and only while
     * they are attached.
     */
    private static final ArrayList<FloatingLayout> shown = new ArrayList<FloatingLayout>();

    public FloatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so the list holds only views on screen.
        shown.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        shown.remove(this);
        super.onDetachedFromWindow();
    }

    /** Removes every floating window still on screen. */
    public static void clear(WindowManager windowManager) {
        // Iterates over a copy because removeViewImmediate detaches the view, which removes it
        // from shown during the loop.
        for (FloatingLayout layout : new ArrayList<FloatingLayout>(shown)) {
            try {
                windowManager.removeViewImmediate(layout);
            } catch (Exception e) {
            }
            // Also removed here, for when the removal failed and no detach happened.
            shown.remove(layout);
        }
    }

    /**
     * Window parameters of a floating window over other apps: full screen, or wrapped around its
     * content at the given gravity; it takes no focus and lets touches outside it through.
     */
    public static WindowManager.LayoutParams params(boolean fullScreen, int gravity) {
        // Full screen uses MATCH_PARENT for both sides and ignores the given gravity.
        int size = fullScreen ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        // TYPE_PHONE windows need the draw-over-other-apps permission.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.gravity = fullScreen ? Gravity.CENTER : gravity;
        return params;
    }
}
