package com.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.game.motionelf.R;

/**
 * A dialog with two buttons, three options that show only when the caller asks for them
 * ("option"), and a link to the forum. The caller starts it for a result and gets back the code of
 * the button, and of the checked option when the options show, as the int extra "result".
 */
public class mobile_activity_dialog extends Activity {
    /**
     * These fields are package-private so that DialogClickListener, in the same package, can read
     * them.
     */
    View firstButton;
    View secondButton;
    View forumLink;
    View optionsLayout;
    CompoundButton optionOne;
    CompoundButton optionTwo;
    CompoundButton optionThree;

    /**
     * The result is always RESULT_OK; the code chosen by the listener goes in "result", and the
     * dialog then closes.
     */
    final void handleSelection(int result) {
        Intent data = new Intent();
        data.putExtra("result", result);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_layout_activity_dialog);
        // It reads the same "title", "desc", "confirm" and "cancel" extras as the common dialog.
        Intent intent = getIntent();
        this.firstButton = findViewById(R.id.btn_ok);
        this.secondButton = findViewById(R.id.btn_cancel);
        this.forumLink = findViewById(R.id.btn_go_forum);
        this.optionsLayout = findViewById(R.id.layout_option);
        this.optionOne = (CompoundButton) findViewById(R.id.cb_x924g);
        this.optionTwo = (CompoundButton) findViewById(R.id.cb_x9e);
        this.optionThree = (CompoundButton) findViewById(R.id.cb_other);
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_desc)).setText(intent.getStringExtra("desc"));
        ((TextView) this.firstButton).setText(intent.getStringExtra("confirm"));
        ((TextView) this.secondButton).setText(intent.getStringExtra("cancel"));
        // Without the "option" extra the options are GONE and take no space.
        this.optionsLayout.setVisibility(intent.getBooleanExtra("option", false) ? View.VISIBLE : View.GONE);
        // One listener serves both buttons and the forum link.
        DialogClickListener listener = new DialogClickListener(this);
        this.firstButton.setOnClickListener(listener);
        this.secondButton.setOnClickListener(listener);
        this.forumLink.setOnClickListener(listener);
    }
}
