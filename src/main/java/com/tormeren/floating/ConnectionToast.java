package com.tormeren.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;

public class ConnectionToast {

    public Context context;

    public WindowManager windowManager = null;

    private View rootView = null;

    private TextView toastText = null;

    private View closeView = null;

    private View linkView = null;

    Handler handler = null;

    private String deviceModel = null;

    private Runnable hideTask = null;

    public ConnectionToast(Context context, Handler handler, String deviceModel) {
        this.context = context;
        this.handler = handler;
        this.deviceModel = deviceModel;
        buildWindow();
    }

    /**
     * The view is added to the window manager right away but kept hidden; showToast makes it
     * visible. The constructor therefore needs overlay permission, or addView throws.
     */
    private void buildWindow() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = View.inflate(context, LayoutIds.service_fake_connection_landscape, null);
        closeView = rootView.findViewById(ResourceIds.layout_close);
        linkView = rootView.findViewById(ResourceIds.layout_touch);
        toastText = (TextView) rootView.findViewById(ResourceIds.tv_toast);
        closeView.setOnTouchListener(new ToastFirstTouchListener(this));
        linkView.setOnTouchListener(new ToastSecondTouchListener(this));
        LayoutParams param = new LayoutParams();
        // TYPE_TOAST is used on KitKat up to, but not including, N_MR1 on devices not made by
        // xiaomi; every other case uses TYPE_PHONE.
        if (!Build.MANUFACTURER.toLowerCase().contains("xiaomi") &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1)) {
            param.type = LayoutParams.TYPE_TOAST;
            param.flags |= LayoutParams.FLAG_FULLSCREEN;
            param.flags |= LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        } else {
            param.type = LayoutParams.TYPE_PHONE;
        }
        // Not focusable and not touch-modal, so touches outside the view still reach the app
        // underneath.
        param.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;
        param.flags |= LayoutParams.FLAG_NOT_TOUCH_MODAL;
        param.gravity = Gravity.CENTER;
        param.width = LayoutParams.MATCH_PARENT;
        param.height = LayoutParams.MATCH_PARENT;
        param.format = PixelFormat.TRANSLUCENT;
        windowManager.addView(rootView, param);
        rootView.setVisibility(View.GONE);
    }

    /**
     * Safe to call more than once, since it does nothing after the first call. Later showToast
     * calls are then ignored.
     */
    public void dismiss() {
        // The close is sent to a handler that later toasts share.
        handler.removeCallbacks(hideTask);
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            windowManager.removeView(rootView);
            rootView = null;
            windowManager = null;
        }
    }

    /**
     * Message 1 carries a URL in obj, chosen by the device model prefix; message 0 asks the
     * handler to close the toast.
     */
    public void onViewClick(View view) {
        if (view == linkView) {
            String result = "http://www.vendor.example/video/cl/x9_a.htm";
            if ((deviceModel != null) && deviceModel.toLowerCase().startsWith("feizhiwee")) {
                result = "http://www.vendor.example/video/cl/wee_a.htm";
            }
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        } else if (view == closeView) {
            handler.sendEmptyMessage(0);
        }
    }

    public void showToast(String message) {
        if (rootView != null) {
            toastText.setText(message);
            rootView.setVisibility(View.VISIBLE);
            // The toast closes 12 s after it shows, unless dismiss comes first.
            hideTask = new ToastHideTask(this);
            handler.postDelayed(hideTask, 12000);
        }
    }

}
