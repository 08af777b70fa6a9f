/*
 * Sends the user's feedback and shows how it went. onCreate fills the choice list with the
 * feedback kinds and wires the back and post buttons. onItemClick records which kind is picked.
 * postFeedback checks the text, puts type, content and contact into params and queues a
 * FeedbackRequest on the app's shared Volley queue. onFeedbackResponse then either thanks the user
 * and closes, or hands the failure to resultHandler.
 */
package com.mobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.game.motionelf.ApplicationApp;
import com.game.motionelf.R;
import com.game.motionelf.entity.ListItem;
import com.tormeren.gamehelper.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The feedback form: the user picks the kind of feedback, writes it and may leave a contact; the
 * form posts it to the feedback server and tells how that went.
 */
public class mobile_activity_feedback extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Receives message 1 whenever the server's answer is not a clean success, including an answer
     * that cannot be parsed.
     */
    Handler resultHandler = new FeedbackResultHandler(this);
    Map<String, String> params = new HashMap<String, String>();
    private ChoiceListAdapter adapter;
    private EditText contentText;
    private EditText mailText;

    private void postFeedback() {
        String content = this.contentText.getText().toString().trim();
        // Content is trimmed first, so text of only spaces is refused like empty text: a toast is
        // shown and nothing is sent.
        if (content.length() == 0) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // params is reused for every post, so clearing it first leaves exactly the three fields of
        // this submission.
        this.params.clear();
        // The type is the text of the item at the adapter's selectedPosition, which onCreate marks
        // as checked and onItemClick moves.
        this.params.put("type", ((ListItem) this.adapter.getItem(this.adapter.selectedPosition)).getText());
        this.params.put("content", content);
        // The contact is optional; a blank field is sent as an empty string.
        this.params.put("contact", this.mailText.getText().toString().trim());
        ApplicationApp.getRequestQueue().add(new FeedbackRequest(this, Request.Method.POST, ApiUrls.feedbackUrl,
                new FeedbackResponseListener(this), new FeedbackErrorListener(this)));
    }

    /** The server's answer: {"err":0,"id":n} once it has the feedback. */
    public void onFeedbackResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Success needs err 0 and a readable id. If err is 0 but id is missing, getInt("id")
            // throws before the toast, and the flow falls through to message 1.
            if (json.getInt("err") == 0) {
                Toast.makeText(this, getString(R.string.feedback_success, json.getInt("id")), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.resultHandler.sendEmptyMessage(1);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only remembers the choice; nothing is sent until the post button is pressed.
        this.adapter.selectedPosition = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.btn_post:
                postFeedback();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_layout_activity_feedback);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_post).setOnClickListener(this);
        this.contentText = (EditText) findViewById(R.id.et_content);
        this.mailText = (EditText) findViewById(R.id.et_mail);
        ListView listView = (ListView) findViewById(R.id.listview);
        this.adapter = new ChoiceListAdapter(this, this);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this);
        ArrayList items = new ArrayList();
        // The list items follow the order of the feedback_kinds string array.
        for (String kind : getResources().getStringArray(R.array.feedback_kinds)) {
            items.add(new ListItem(kind));
        }
        this.adapter.setItems(items);
        // Checks the adapter's starting position, so one kind shows as chosen before the user taps
        // any.
        listView.setItemChecked(this.adapter.selectedPosition, true);
    }
}
