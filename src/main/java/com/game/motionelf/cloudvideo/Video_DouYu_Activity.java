/*
 * Opens a web view layout and loads the URL passed in the "url" intent extra, showing a
 * live-stream room page.
 */
package com.game.motionelf.cloudvideo;

import android.app.Activity;
import android.os.Bundle;

import com.game.motionelf.R;
import com.tormeren.floating.layout.X5WebView;

/**
 * 斗鱼直播：在网页里打开直播间(url)
 */
public class Video_DouYu_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudvideo_activity_douyu);
        ((X5WebView) findViewById(R.id.webview)).loadUrl(getIntent().getStringExtra("url"));
    }
}
