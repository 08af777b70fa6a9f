package com.mobile.activity.help;

import android.app.Activity;
import android.os.Bundle;

import com.game.motionelf.R;

/**
 * The key-setup help for Xiaomi phones, opened from the key editor's help question.
 */
public class mobile_activity_xiaomi_instruction extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This only shows a fixed layout; it reads no extras and returns no result.
        setContentView(R.layout.mobile_layout_xiaomi_instruction);
    }
}
