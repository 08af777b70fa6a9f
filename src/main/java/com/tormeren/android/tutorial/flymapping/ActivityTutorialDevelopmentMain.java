/*
 * Shows a picture and an instruction for turning on developer mode that depend on the phone's ROM.
 * From there the user can open the phone's About screen or a help web page. ROMs are tested in the
 * order Xiaomi, Huawei, Vivo, Oppo, Meizu, and the first match wins; for any other ROM, imgId
 * stays 0 and the tip keeps its initial value. Every resume broadcasts the floating close event,
 * and opening the About screen starts floating service mode 2.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.util.TutorialUtils;
import com.tormeren.android.tutorial.floating.FloatingHelper;
import com.tormeren.floating.ActivityX5WebView;
import com.tormeren.gamehelper.StatsLogger;
import com.tormeren.gamehelper.RomUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityTutorialDevelopmentMain extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        showDevelopmentTips();
    }
    private void showDevelopmentTips()
    {
        // The layout is set here rather than in onCreate, so the view lookups below only work
        // after this call.
        setContentView(R.layout.activity_tutorial_flymapping_development_main);

        ImageView iv_img = (ImageView) findViewById(R.id.iv_img);
        TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
        String tips = "";
        int imgId = 0;
        if(RomUtils.isXiaomi())
        {
            imgId = R.drawable.ta_development_xiaomi;
            tips = "点击“现在去开启”按钮，连续点击7次【MIUI版本号】，直到系统提示已进入开发者模式";
        }
        else if(RomUtils.isHuawei())
        {
            imgId = R.drawable.ta_development_huawei;
            tips = "点击“现在去开启”按钮，连续点击7次【版本号】，直到系统提示已进入开发者模式";
        }
        else if(RomUtils.isVivo())
        {
            imgId = R.drawable.ta_development_vivo;
            tips = "点击“现在去开启”按钮，连续点击7次【软件版本号】，直到系统提示已进入开发者模式";
        }
        else if(RomUtils.isOppo())
        {
            imgId = R.drawable.ta_development_oppo;
            tips = "点击“现在去开启”按钮，连续点击7次【版本号】，直到系统提示已进入开发者模式";
        }
        else if(RomUtils.isMeizu())
        {
            imgId = R.drawable.ta_development_meizu;
            tips = "点击“现在去开启”按钮，连续点击7次【版本号】，直到系统提示已进入开发者模式";
        }
        iv_img.setImageBitmap(TutorialUtils.decodeBitmap(this, imgId));
        tv_tips.setText(tips);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onClickBack(null);
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // This also runs on the first resume right after onCreate, and again each time the user
        // comes back from the About screen or the help page.
        FloatingHelper.sendFloatingCloseEvent(this);
    }

    /**
     * Takes a View so it fits a click-handler signature; onBackPressed passes null.
     */
    public void onClickBack(View view)
    {
        finish();
    }

    public void onClickBeginExperience(View view)
    {
        // The visit is logged and floating mode 2 started only when openAboutPhone returns true;
        // if the open fails, nothing else happens.
        if( RomUtils.openAboutPhone(this) )
        {
            StatsLogger.log(112, "关于本机");
            FloatingHelper.startFloatingServiceMode2(this);
        }
    }
    public void onClickDevelopmentFail(View view)
    {
        StatsLogger.log(112, "点击URL看帮助");
        Intent help_intent = new Intent(ActivityTutorialDevelopmentMain.this, ActivityX5WebView.class);
        help_intent.putExtra("path", "http://www.vendor.example/a/u.php?u=1514273846");
        help_intent.putExtra("orientation", 1);
        help_intent.putExtra("orientation_flag", true);
        startActivity(help_intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

}
