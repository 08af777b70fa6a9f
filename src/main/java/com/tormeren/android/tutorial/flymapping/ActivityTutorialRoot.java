/*
 * Tutorial step that shows whether gamepad mapping is on and lets the user go on, skip or return
 * to the chooser. GamepadState.mappingStatus drives the status text, icon and next button on every
 * resume. A RootGamepadReceiver built with this activity is registered for the gamepad service
 * event in onCreate and removed in finish and onDestroy. Next, or confirming the skip dialog
 * opened under request code 1, writes the done flag and starts FloatingHelper's delayed help
 * sequence. Back starts ActivityTutorialFlymapping and finishes this screen.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.util.TutorialUtils;
import com.tormeren.android.tutorial.floating.FloatingHelper;
import com.tormeren.gamehelper.AppConfig;
import com.tormeren.gamehelper.GamepadState;
import com.tormeren.gamehelper.StatsLogger;
import com.tormeren.layout.ScreenScale;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.mobile.activity.mobile_activity_common_dialog;

public class ActivityTutorialRoot extends ActivityBase implements
        View.OnClickListener {
    private ImageView backButton;
    private TextView skipText;
    private TextView nextButton;
    private TextView statusText = null;
    private ImageView statusIcon = null;
    /**
     * Created with the activity on the main thread, so the help task FloatingHelper posts to it
     * runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * One instance is held for the activity's life, so unregister removes the same object that was
     * registered.
     */
    private BroadcastReceiver receiver = new RootGamepadReceiver(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_tutorial_flymapping_root);
        initViews();
        // Logs event 112 with this screen's label, once per creation.
        StatsLogger.log(112, "我已root");
        registerGamepadReceiver();
    }
    private void initViews()
    {
        backButton = (ImageView)findViewById(R.id.back);
        backButton.setOnClickListener(this);
        skipText = (TextView) findViewById(R.id.tv_skip);
        skipText.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.tv_status);
        statusIcon = (ImageView) findViewById(R.id.iv_status);
        ImageView imgView = (ImageView)findViewById(R.id.iv_img);
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        // Width is screenHeight minus a scaled 120 margin, and height uses a 6:5 ratio. With
        // screenHeight 1080 and widthScale 1.0, that gives 960 by 960*500/600 = 800.
        params.width = (int) (ScreenScale.screenHeight - 120 * ScreenScale.widthScale);
        params.height = (int) (params.width * 500.0f / 600);
    }
    void refreshStatus()
    {
        // Once the tutorial is marked done, skip is hidden; it is not shown again here.
        if( TutorialUtils.getTutorialFlag(this.getApplicationContext()) == AppConfig.tutorialDoneFlag)
        {
            skipText.setVisibility(View.GONE);
        }
        // A positive status means on and reveals next. Zero or negative hides next, leaving skip
        // and back as the only ways on.
        if(GamepadState.mappingStatus > 0)
        {
            statusText.setText("已开启");
            statusIcon.setBackgroundResource(R.drawable.tutorial_common_ok);
            nextButton.setVisibility(View.VISIBLE);
        }
        else
        {
            statusText.setText("未开启");
            statusIcon.setBackgroundResource(R.drawable.tutorial_common_fail);
            nextButton.setVisibility(View.GONE);
        }
    }
    public void registerGamepadReceiver()
    {
        IntentFilter filter = new IntentFilter(
                "tormeren_gamepad_service_event");
        registerReceiver(receiver, filter);
    }
    public void unregisterGamepadReceiver()
    {
        // Called from both finish and onDestroy. The second unregisterReceiver throws
        // IllegalArgumentException because the receiver is already gone, and the catch absorbs it.
        try
        {
            unregisterReceiver(receiver);
        }
        catch (Exception e)
        {
        }
    }
    @Override
    public void finish() {
        unregisterGamepadReceiver();
        super.finish();
    }
    @Override
    protected void onDestroy() {
        // Also reached without finish, e.g. when the system recreates the activity.
        unregisterGamepadReceiver();
        super.onDestroy();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 1 is the skip dialog, and a "result" of 1 means the user confirmed. The done
        // flag is written before the help starts, the same as for the next button.
        if (resultCode == RESULT_OK && requestCode == 1)
        {
            int flag = data.getIntExtra("result", 0);
            if (flag != 0)
            {
                if (flag == 1)
                {
                    TutorialUtils.setTutorialFlag(ActivityTutorialRoot.this, AppConfig.tutorialDoneFlag);
                    FloatingHelper.startHelpWithDelay(ActivityTutorialRoot.this, handler);
                }
            }
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backButton.performClick();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.back:
            {
                Intent intent = new Intent(ActivityTutorialRoot.this, ActivityTutorialFlymapping.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                // Finishing after starting the chooser keeps this step off the back stack.
                finish();
            }
            break;
            case R.id.btn_next:
            {
                TutorialUtils.setTutorialFlag(this, AppConfig.tutorialDoneFlag);
                FloatingHelper.startHelpWithDelay(this, handler);
            }
            break;
            case R.id.tv_skip:
                Intent intent = new Intent(ActivityTutorialRoot.this, mobile_activity_common_dialog.class);
                intent.putExtra("title", "跳过引导");
                intent.putExtra("desc", "当前映射未开启，很多游戏不能用手柄玩，确定要跳过引导吗？");
                intent.putExtra("confirm", "跳过");
                intent.putExtra("cancel", getResources().getString(R.string.str_button_no));
                // Request code 1 links this dialog to onActivityResult.
                startActivityForResult(intent, 1);
                ActivityTutorialRoot.this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                break;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Status is redrawn on every resume, so a change made while another screen was in front
        // shows up on return.
        refreshStatus();
    }
}
