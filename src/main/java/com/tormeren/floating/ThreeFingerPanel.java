package com.tormeren.floating;

import android.content.Context;
import android.os.Handler;

import com.game.motionelf.LayoutIds;

/**
 * Hint panel over the system screens for the three-finger screenshot step (type 1003).
 */
public class ThreeFingerPanel extends TutorialPanel {

    /**
     * Done sends 1 and close sends 0 to the given handler, as in every TutorialPanel.
     */
    public ThreeFingerPanel(Context context, Handler handler) {
        super(context, handler, LayoutIds.floating_tutorial_three_finger);
    }
}
