/*
 * Shows a single centered TextView with a fixed title as the whole screen; no layout resource is
 * inflated.
 */
package com.game.motionelf.activity.manager;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * App评测：王者荣耀用手柄玩的评测页
 */
public class ActivitySmobaEvaluation extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText("王者荣耀手柄评测");
        setContentView(title);
    }
}
