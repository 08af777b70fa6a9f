package com.game.motionelf.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.game.motionelf.ApplicationApp;
import com.tormeren.gamehelper.GamepadState;

/**
 * The launcher: sets up the app's modules, then opens the main screen once a pad is known, or the
 * key-mapping tutorial before that.
 */
public class ActivityStart extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationApp) getApplication()).initModules();
        Intent intent = new Intent();
        // A deviceId above 0 opens the main screen; otherwise the tutorial opens. Classes are
        // named by string, so a rename is not checked at compile time.
        intent.setComponent(new ComponentName(getPackageName(), GamepadState.deviceId > 0
                ? "com.game.motionelf.activity.ActivityMotionelf"
                : "com.tormeren.android.tutorial.flymapping.ActivityTutorialFlymapping"));
        startActivity(intent);
        // finish keeps this launcher out of the back stack.
        finish();
    }
}
