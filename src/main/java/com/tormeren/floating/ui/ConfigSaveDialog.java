/*
 * Shows a full-screen overlay while a configuration file is saved in the background. show()
 * inflates the view, adds it to the window manager and hides it. showFor() makes it visible and
 * stores the source path, package name and config, then builds the target file name. After about
 * 100 ms it hands off to SaveDialogRunnable, which starts a thread running SaveFileRunnable. That
 * thread reports to handler, and dismiss() removes the window.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.game.motionelf.LayoutIds;

public class ConfigSaveDialog {
    private View dialogView = null;
    private Context context = null;
    private WindowManager windowManager = null;
    /**
     * Receives the save result from SaveFileRunnable: what 0 on success, 1 on failure, with the
     * ConfigInfo as obj.
     */
    Handler handler = null;
    String packageName = "";
    String sourcePath = "";
    String fileName = "";
    ConfigInfo config = null;

    public ConfigSaveDialog(Context c, WindowManager wm, Handler h) {
        this.context = c;
        this.windowManager = wm;
        this.handler = h;
    }

    public void show() {
        dialogView = View.inflate(this.context, LayoutIds.selfdefine_x9_dl, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Xiaomi devices, API levels below KitKat and levels from N_MR1 on get TYPE_PHONE, and the
        // others get TYPE_TOAST with full-screen flags. For example, a non-Xiaomi device on API 19
        // takes the TYPE_TOAST branch, while API 25 takes TYPE_PHONE.
        if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }
        // The overlay never takes key focus, and FLAG_NOT_TOUCH_MODAL lets touches outside the
        // window reach windows behind it.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;
        windowManager.addView(dialogView, params);
        // Added once and then only switched between GONE and VISIBLE by showFor and hide until
        // dismiss removes it.
        dialogView.setVisibility(View.GONE);
    }

    public void showFor(ConfigInfo config, String packageName, String configPath) {
        // Without a prior show() the fields are still set and the save still runs; only nothing is
        // displayed.
        if (dialogView != null) {
            dialogView.setVisibility(View.VISIBLE);
        }
        this.sourcePath = configPath;
        this.packageName = packageName;
        this.config = config;
        this.fileName = config.getName();
        // The suffix check ignores case, so "a" becomes "a.x9.cfg" while "A.X9.CFG" is kept as it
        // is.
        if (!this.fileName.toLowerCase().endsWith(".x9.cfg")) {
            this.fileName += ".x9.cfg";
        }

        // new Handler() binds to the calling thread's Looper, so showFor must be called on a
        // thread that has one. The save starts about 100 ms later.
        new Handler().postDelayed(new SaveDialogRunnable(this), 100L);
    }

    public void hide() {
        if (this.dialogView != null) {
            this.dialogView.setVisibility(View.GONE);
        }
    }

    public void saveInBackground() {
        // File work runs off the UI thread, and the caller learns the outcome only through
        // handler.
        Thread t = new Thread(new SaveFileRunnable(this));
        t.start();
    }

    public void dismiss() {
        if (this.dialogView != null) {
            // Nulling the view makes a second dismiss, and any later hide or showFor, do nothing
            // to the window.
            windowManager.removeView(this.dialogView);
            this.dialogView = null;
        }
    }
}
