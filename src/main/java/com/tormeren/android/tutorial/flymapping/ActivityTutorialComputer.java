/*
 * Tutorial step that shows whether gamepad mapping is on and offers next, skip, help and back. The
 * status comes from GamepadState.mappingStatus and is redrawn on every resume. A
 * ComputerGamepadReceiver built with this activity is registered for the gamepad service event in
 * onCreate and unregistered in both finish and onDestroy. Next marks the tutorial done and starts
 * the help sequence; skip opens a confirm dialog under request code 1, and a result of 1 starts
 * the same help. Help opens a web page, and back returns to the ActivityTutorialFlymapping
 * chooser.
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
import com.tormeren.floating.ActivityX5WebView;
import com.tormeren.gamehelper.AppConfig;
import com.tormeren.gamehelper.GamepadState;
import com.tormeren.gamehelper.StatsLogger;
import com.tormeren.layout.ScreenScale;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.mobile.activity.mobile_activity_common_dialog;

public class ActivityTutorialComputer extends ActivityBase implements
        View.OnClickListener {
    private ImageView backButton;
    private TextView skipText;
    private TextView nextButton;
    private TextView helpButton;
    private TextView statusText = null;
    private ImageView statusIcon = null;
    /**
     * Created on the main thread when the activity is built, so the delayed help task posted to it
     * runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Built once and held in a field so the same instance goes to both registerReceiver and
     * unregisterReceiver.
     */
    private BroadcastReceiver receiver = new ComputerGamepadReceiver(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_tutorial_flymapping_computer);
        initViews();
        // Logs event 112 with this screen's label, once per creation.
        StatsLogger.log(112, "电脑激活");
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
        helpButton  = (Button) findViewById(R.id.btn_help);
        helpButton.setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.tv_status);
        statusIcon = (ImageView) findViewById(R.id.iv_status);

        ImageView imgView = (ImageView)findViewById(R.id.iv_img);
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        // Image width is screenHeight minus a scaled margin, and the height keeps a 619:460 ratio.
        // With screenHeight 1080 and widthScale 1.0, width is 880 and height is 880*460/619 =
        // 653.96, cut to 653.
        params.width = (int) (ScreenScale.screenHeight - 200 * ScreenScale.widthScale);
        params.height = (int) (params.width * 460.0f / 619);
    }
    void refreshStatus()
    {
        // Skip is hidden once the stored flag equals the done value; nothing here shows it again.
        if( TutorialUtils.getTutorialFlag(this.getApplicationContext()) == AppConfig.tutorialDoneFlag)
        {
            skipText.setVisibility(View.GONE);
        }
        // Any positive mappingStatus counts as on and offers next. Zero or negative shows the help
        // button instead, so exactly one of the two is visible.
        if(GamepadState.mappingStatus > 0)
        {
            statusText.setText("已开启");
            statusIcon.setBackgroundResource(R.drawable.tutorial_common_ok);
            nextButton.setVisibility(View.VISIBLE);
            helpButton.setVisibility(View.GONE);
        }
        else
        {
            statusText.setText("未开启");
            statusIcon.setBackgroundResource(R.drawable.tutorial_common_fail);
            nextButton.setVisibility(View.GONE);
            helpButton.setVisibility(View.VISIBLE);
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
        // finish and onDestroy both call this. unregisterReceiver throws IllegalArgumentException
        // for a receiver that was already removed, so the second call's exception is swallowed.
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
        // Request 1 is the skip dialog, and only a "result" extra of 1 starts the help sequence.
        if (resultCode == RESULT_OK && requestCode == 1)
        {
            int flag = data.getIntExtra("result", 0);
            if (flag != 0)
            {
                if (flag == 1)
                {
                    FloatingHelper.startHelpWithDelay(this, handler);
                }
            }
        }

    }
    @Override
    public void onBackPressed() {
        // Routes the hardware back key through the back button's handler, so both return to the
        // chooser the same way.
        backButton.performClick();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.back:
            {
                Intent intent = new Intent(ActivityTutorialComputer.this, ActivityTutorialFlymapping.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                // The chooser is started before this step finishes, so this step does not stay
                // beneath it.
                finish();
            }
            break;
            case R.id.btn_next:
            {
                // The done flag is written before the help starts, so a later refreshStatus hides
                // skip and the chooser's back check passes.
                TutorialUtils.setTutorialFlag(ActivityTutorialComputer.this, AppConfig.tutorialDoneFlag);
                FloatingHelper.startHelpWithDelay(ActivityTutorialComputer.this, handler);

            }
            break;
            case R.id.tv_skip:
                Intent intent = new Intent(ActivityTutorialComputer.this, mobile_activity_common_dialog.class);
                intent.putExtra("title", "跳过引导");
                intent.putExtra("desc", "当前映射未开启，很多游戏不能用手柄玩，确定要跳过引导吗？");
                intent.putExtra("confirm", "跳过");
                intent.putExtra("cancel", getResources().getString(R.string.str_button_no));
                // Request code 1 is the value onActivityResult matches.
                startActivityForResult(intent, 1);
                ActivityTutorialComputer.this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                break;
            case R.id.btn_help:
            {
                Intent help_intent = new Intent(ActivityTutorialComputer.this, ActivityX5WebView.class);
                help_intent.putExtra("path", "http://www.vendor.example/a/u.php?u=1514343670");
                help_intent.putExtra("orientation", 1);
                help_intent.putExtra("orientation_flag", true);
                ActivityTutorialComputer.this.startActivity(help_intent);
                ActivityTutorialComputer.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
            break;
            default:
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
        // Recomputed on each resume, so the status reflects changes made while another screen,
        // such as the help page, was in front.
        refreshStatus();
    }
}
