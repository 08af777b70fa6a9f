package com.tormeren.android.tutorial.floating;

import android.os.Bundle;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * The floating-window help that TutorialRouter opens on the ROMs it knows.
 */
public class ActivityTutorialFloatingHelpMain extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This only shows the static help layout; nothing else is wired up here.
        setContentView(R.layout.activity_tutorial_floating_help_main);
    }
}
