/*
 * onCreate fills the title, description and both button labels from the launching intent, and
 * registers this activity as the click listener for both buttons. onClick tells the buttons apart
 * by view id, and only the confirm path sets a result before the activity finishes.
 */
package com.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;

/**
 * The confirm dialog: shows the "title", "desc", "confirm" and "cancel" extras; confirming
 * returns RESULT_OK with "result" = 1, cancelling closes it with no result.
 */
public class mobile_activity_common_dialog extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_layout_activity_dialog_common);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_desc)).setText(intent.getStringExtra("desc"));
        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        confirm.setText(intent.getStringExtra("confirm"));
        confirm.setOnClickListener(this);
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setText(intent.getStringExtra("cancel"));
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any view other than confirm just closes, so the caller gets the default RESULT_CANCELED
        // with no data.
        if (view.getId() == R.id.tv_confirm) {
            Intent data = new Intent();
            data.putExtra("result", 1);
            setResult(RESULT_OK, data);
        }
        // Finishes on both paths; for confirm this comes after setResult, so the result reaches
        // the caller.
        finish();
    }
}
