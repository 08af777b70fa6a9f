/*
 * First step of the Xiaoyou key-mapping tutorial. Both the on-screen back button and the system
 * back key return to the tutorial chooser with a slide-out animation, and this screen closes.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * The first step of switching key mapping on with a Xiaoyou; back returns to the chooser, as on
 * the other tutorial screens.
 */
public class ActivityTutorialXiaoYouStep1 extends ActivityBase implements
        View.OnClickListener {
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_flymapping_xiaoyou1);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Routing the system back key through the button's click makes both paths open the chooser
        // with the same animation.
        backButton.performClick();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            Intent intent = new Intent(ActivityTutorialXiaoYouStep1.this, ActivityTutorialFlymapping.class);
            startActivity(intent);
            // Called right after startActivity so that this transition replaces the default one
            // for the switch.
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            finish();
        }
    }
}
