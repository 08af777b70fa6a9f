package com.tormeren.floating;

import android.content.Context;
import android.os.Handler;

import com.game.motionelf.LayoutIds;

/**
 * Hint panel over the system screens for the developer-options step (type 1002).
 */
public class DevelopmentPanel extends TutorialPanel {

    /**
     * Differs from PermissionPanel only in the layout id it passes up; showing and closing are
     * TutorialPanel's.
     */
    public DevelopmentPanel(Context context, Handler handler) {
        super(context, handler, LayoutIds.floating_tutorial_development);
    }
}
