/*
 * Chooser screen for the mapping setup path. A large button leads to ActivityTutorialXiaoYouStep1,
 * two half-width buttons lead to ActivityTutorialComputer and ActivityTutorialRoot, and a fourth
 * button opens a web page. Each path button starts its screen and finishes this one; the computer
 * and root screens start this chooser again from their back button. Leaving through back is
 * blocked until the stored tutorial flag equals AppConfig.tutorialDoneFlag. If MotionelfState is
 * already activated at creation, the screen marks the tutorial done and runs the help-image
 * sequence straight away.
 */
package com.tormeren.android.tutorial.flymapping;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.android.motionelf.MotionelfState;
import com.app.util.TutorialUtils;
import com.tormeren.floating.ActivityX5WebView;
import com.tormeren.gamehelper.AppConfig;
import com.tormeren.layout.ScreenScale;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.activity.manager.ActivityHelpImage;

public class ActivityTutorialFlymapping extends ActivityBase implements
        View.OnClickListener {
    private ImageView backButton;
    private Button xiaoyouButton;
    private Button computerButton;
    private Button rootButton;
    private Button buyXiaoyouButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_tutorial_flymapping);
        initViews();
        showHelpIfNeeded();
    }
    private void showHelpIfNeeded()
    {
        // The flag is written before the help image starts, so the back check in onClick already
        // passes afterwards.
        if(MotionelfState.isActivated())
        {
            TutorialUtils.setTutorialFlag(this, AppConfig.tutorialDoneFlag);
            startHelpImage(ActivityTutorialFlymapping.this, 2000);
            // The local Handler is made on the main thread in onCreate, and the
            // FlymappingHelpDelayTask posted to it runs 500 ms later; nothing here cancels it.
            Handler handler = new Handler();
            handler.postDelayed(new FlymappingHelpDelayTask(ActivityTutorialFlymapping.this), 500);
        }
    }
    /**
     * Builds the same intent as FloatingHelper.showHelpImages: a one-image list, with duration as
     * the "period" extra.
     */
    private static void startHelpImage(Activity activity, int duration)
    {
        Intent intent = new Intent(activity, ActivityHelpImage.class);
        intent.putExtra("reslist", new int[]{R.drawable.app_logo});
        intent.putExtra("period", duration);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    private void initViews()
    {
        backButton = (ImageView)findViewById(R.id.back);
        backButton.setOnClickListener(this);
        xiaoyouButton = (Button)findViewById(R.id.btn_xiaoyou);
        ViewGroup.LayoutParams params = xiaoyouButton.getLayoutParams();
        // Sizes come from screenHeight minus a scaled margin. With screenHeight 1080 and
        // widthScale 1.0, the main button is 1020 wide and 1020*540/980 = 562.04 high, cut to 562.
        params.width = (int) (ScreenScale.screenHeight - 60 * ScreenScale.widthScale);
        params.height = (int) (params.width * 540.0f / 980);
        xiaoyouButton.setOnClickListener(this);
        computerButton = (Button)findViewById(R.id.btn_computer);
        params = computerButton.getLayoutParams();
        // The two side buttons split the width left after an 80-unit scaled margin: (1080 - 80) /
        // 2 = 500 wide and 500*300/470 = 319.1 high, cut to 319.
        params.width = (int) ((ScreenScale.screenHeight - 80 * ScreenScale.widthScale) / 2);
        params.height = (int) (params.width * 300.0f / 470);
        computerButton.setOnClickListener(this);
        rootButton = (Button)findViewById(R.id.btn_root);
        params = rootButton.getLayoutParams();
        params.width = (int) ((ScreenScale.screenHeight - 80 * ScreenScale.widthScale) / 2);
        params.height = (int) (params.width * 300.0f / 470);
        rootButton.setOnClickListener(this);
        buyXiaoyouButton = (Button)findViewById(R.id.btn_buy_xiaoyou);
        buyXiaoyouButton.setOnClickListener(this);

    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Back is hidden while the tutorial is unfinished; this method never makes it visible
        // again.
        if( TutorialUtils.getTutorialFlag(this.getApplicationContext()) != AppConfig.tutorialDoneFlag)
        {
            backButton.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed()
    {
        // Hardware back goes through the same click handler, so it also does nothing until the
        // tutorial is done.
        backButton.performClick();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.back:
            {
                // Leaving is only allowed once the tutorial has been completed.
                if( TutorialUtils.getTutorialFlag(this.getApplicationContext()) == AppConfig.tutorialDoneFlag)
                {
                    finish();
                }
            }
            break;
            case R.id.btn_root:
            {
                Intent intent = new Intent(ActivityTutorialFlymapping.this, ActivityTutorialRoot.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                // Each path finishes the chooser; ActivityTutorialRoot and
                // ActivityTutorialComputer start it again from their back button.
                finish();
            }
            break;
            case R.id.btn_computer:
            {
                Intent intent = new Intent(ActivityTutorialFlymapping.this, ActivityTutorialComputer.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            }
            break;
            case R.id.btn_xiaoyou:
            {
                Intent intent = new Intent(ActivityTutorialFlymapping.this, ActivityTutorialXiaoYouStep1.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            }
            break;
            case R.id.btn_buy_xiaoyou:
            {
                Intent help_intent = new Intent(ActivityTutorialFlymapping.this, ActivityX5WebView.class);
                help_intent.putExtra("path", "http://www.vendor.example/a/u.php?u=1514257913");
                help_intent.putExtra("orientation", 1);
                help_intent.putExtra("orientation_flag", true);
                this.startActivity(help_intent);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
            break;
        }
    }
}
