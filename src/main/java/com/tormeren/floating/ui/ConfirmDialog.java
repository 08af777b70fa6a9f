/*
 * Shows a yes/no/ok question as a full-screen overlay and reports the answer as a message code.
 * show() must come first: it inflates the view, wires the three buttons and adds the window
 * hidden. showMessage() then sets the result handler, the texts and visibility. Yes sends 1, no
 * sends 0 and ok sends 2. Each press then calls hideAfterDelay.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tormeren.floating.FloatingConfig;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;
import com.game.motionelf.ResourceIds2;

public class ConfirmDialog {
    private View dialogView = null;
    private Button confirmButton = null;
    private Button cancelButton = null;
    private Button okButton = null;
    private TextView messageText = null;
    private TextView titleText = null;
    private Context context = null;
    private WindowManager windowManager = null;
    /**
     * Set only by showMessage. Every button press and DialogDismissRunnable send to it, so
     * showMessage must run before any press.
     */
    Handler handler = null;
    private View buttonRowOne = null;
    private View buttonRowTwo = null;

    public ConfirmDialog(Context c, WindowManager wm) {
        this.context = c;
        this.windowManager = wm;
    }

    /**
     * Unlike yes and no, the ok result leaves the button labels as they are.
     */
    final void notifyOk() {
        handler.sendEmptyMessage(2);
    }

    final void notifyYes() {
        // Labels are restored before the result is sent, so a custom confirmText from showMessage
        // lasts for one answer only.
        updateButtonLabels();
        handler.sendEmptyMessage(1);
    }

    final void notifyNo() {
        updateButtonLabels();
        handler.sendEmptyMessage(0);
    }


    public void show() {
        // Until this runs, showMessage, hide and dismiss do nothing because dialogView is still
        // null.
        dialogView = View.inflate(this.context, LayoutIds.selfdefine_dialog_x9, null);
        buttonRowOne = dialogView.findViewById(ResourceIds.layout_btn1);
        confirmButton = dialogView.findViewById(ResourceIds.btn_confirm);
        cancelButton = dialogView.findViewById(ResourceIds.btn_cancel);
        buttonRowTwo = dialogView.findViewById(ResourceIds.layout_btn2);
        okButton = dialogView.findViewById(ResourceIds.btn_ok);
        okButton.setOnClickListener(new OkClickListener(this));

        messageText = dialogView.findViewById(ResourceIds.txt_msg);
        titleText = dialogView.findViewById(ResourceIds.tv_title_show);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Same window-type choice as ConfigSaveDialog: for example, API 19 on a non-Xiaomi device
        // uses TYPE_TOAST, while API 25 or any Xiaomi device uses TYPE_PHONE.
        if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;
        windowManager.addView(dialogView, params);
        confirmButton.setOnClickListener(new DialogConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        // Starts hidden; showMessage makes it visible.
        dialogView.setVisibility(View.GONE);
    }

    /**
     * Shows the question with yes (result 1) and no (0), yes labelled confirmText unless it is null;
     * a press puts the labels back. Results go to the given handler.
     */
    public void showMessage(String title, String msg, String confirmText, Handler resultHandler) {
        // Before show() or after dismiss() the call does nothing, and handler keeps its previous
        // value.
        if (this.dialogView != null) {
            this.handler = resultHandler;
            titleText.setText(title);
            messageText.setText(msg);
            // With null, the confirm button keeps its current label, which is the yes string after
            // any earlier yes or no press.
            if (confirmText != null) {
                confirmButton.setText(confirmText);
            }
            this.dialogView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (this.dialogView != null) {
            this.dialogView.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        if (this.dialogView != null) {
            windowManager.removeView(this.dialogView);
            // Nulling the view turns later showMessage, hide and dismiss calls into no-ops; show()
            // must run again to reuse the dialog.
            this.dialogView = null;
        }
    }

    /**
     * Undoes a custom confirmText by reloading both labels from string resources.
     */
    public void updateButtonLabels() {
        confirmButton.setText(this.context.getString(ResourceIds2.str_button_yes));
        cancelButton.setText(this.context.getString(ResourceIds2.str_button_no));
    }

    /**
     * With FloatingConfig.showHelp set, the window is only hidden and can be shown again.
     * Otherwise DialogDismissRunnable removes it after 100 ms and sends code 2, so the handler can
     * get a 2 after a yes or no result, or twice after ok.
     */
    public void hideAfterDelay() {
        if (FloatingConfig.showHelp) {
            hide();
        } else {
            new Handler().postDelayed(new DialogDismissRunnable(this), 100L);
        }
    }
}
