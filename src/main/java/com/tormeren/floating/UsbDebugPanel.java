package com.tormeren.floating;

import android.content.Context;
import android.os.Handler;

import com.game.motionelf.LayoutIds;

/**
 * Hint panel over the system screens for the USB debugging step (type 1001).
 */
public class UsbDebugPanel extends TutorialPanel {

    /**
     * Same done and close messages as every TutorialPanel, with its own layout.
     */
    public UsbDebugPanel(Context context, Handler handler) {
        super(context, handler, LayoutIds.floating_tutorial_usbdebug);
    }
}
