package com.game.motionelf.activity;

import android.app.Activity;

/**
 * The base of the tutorial screens; each screen keeps its own onCreate and onResume.
 */
public class ActivityBase extends Activity {
}
