package com.game.motionelf.activity.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.game.motionelf.R;

/**
 * Shows the drawables of the "reslist" extra one after another, each for "period" ms, then closes.
 */
public class ActivityHelpImage extends Activity implements Runnable {
    private ImageView image;
    private int[] resList;
    private int period;
    private int index = 0;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_help_image);
        image = (ImageView) findViewById(R.id.image);
        resList = getIntent().getIntArrayExtra("reslist");
        // Each picture stays 2000 ms unless the extra says otherwise.
        period = getIntent().getIntExtra("period", 2000);
        run();
    }

    /** Shows the next picture, or closes the screen after the last one. */
    @Override
    public void run() {
        // An empty list closes the screen at once. The reslist extra must be present.
        if (index >= resList.length) {
            finish();
            return;
        }
        image.setImageResource(resList[index++]);
        // Posts itself again. The chain ends only by running past the last picture.
        handler.postDelayed(this, period);
    }
}
