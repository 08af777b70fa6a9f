package com.tormeren.floating;

import android.content.Context;
import android.os.Handler;

import com.game.motionelf.LayoutIds;

/**
 * Hint panel over the system screens for the floating-window permission step (type 1000).
 */
public class PermissionPanel extends TutorialPanel {

    /**
     * Differs from DevelopmentPanel only in the floating-permission layout it passes up.
     */
    public PermissionPanel(Context context, Handler handler) {
        super(context, handler, LayoutIds.floating_tutorial_floating);
    }
}
