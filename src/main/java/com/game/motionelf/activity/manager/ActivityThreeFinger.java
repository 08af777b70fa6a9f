/*
 * Shows one picture of the three-finger screenshot setting, picking a ROM-specific drawable when
 * RomUtils recognises the system and the common one otherwise.
 */
package com.game.motionelf.activity.manager;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.game.motionelf.R;
import com.tormeren.gamehelper.RomUtils;

/**
 * Opened when the three-finger screenshot set-up panel is done: this ROM's picture of the setting.
 */
public class ActivityThreeFinger extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_finger);
        // The checks run in order and the first match wins, so the common picture is used only
        // when none of the three match.
        int imgId = R.drawable.three_finger_common;
        if (RomUtils.isXiaomi()) {
            imgId = R.drawable.three_finger_mi;
        } else if (RomUtils.isOppo()) {
            imgId = R.drawable.three_finger_oppo;
        } else if (RomUtils.isOnePlus()) {
            imgId = R.drawable.three_finger_oneplus;
        }
        ((ImageView) findViewById(R.id.iv_img)).setImageResource(imgId);
    }
}
