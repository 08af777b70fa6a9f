package com.tormeren.floating;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.game.motionelf.AnimRes;
import com.game.motionelf.ApplicationApp;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;
import com.tencent.smtt.sdk.WebSettings;
import com.tormeren.floating.layout.X5WebView;
import com.upyun.library.Uploader;
import com.upyun.library.c.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The X5 browser screen: help and purchase pages, and the config-sync page, whose JS bridge lists,
 * uploads, downloads and deletes the game's key-config files.
 *
 * Extras: path (the URL), orientation (passed to setRequestedOrientation), orientation_flag (follow
 * the sensor), action ("cloud_sync") and package (the game whose configs are synced).
 */
public class ActivityX5WebView extends Activity {
	/** Where the sync server is told about each uploaded file. */
	static final String UPLOADED_URL = "http://sync.example/cfgsync/uploaded";

	X5WebView webView;
	ProgressBar progressBar;
	String title;
	TextView titleView;
	View closeButton;
	View refreshButton;
	View leftButton;
	View middleButton;
	View rightButton;
	View bottomBar;
	View orientationHint;
	OrientationEventListener orientationListener;
	String configPrefix;

	Handler handler = new Handler();
	Handler upHandler = new UpProgressHandler(this);
	Handler downHandler = new DownProgressHandler(this);
	Handler deleteHandler = new DeleteProgressHandler(this);
	List<SyncConfigItem> upList = new ArrayList<SyncConfigItem>();
	List<SyncConfigItem> downList = new ArrayList<SyncConfigItem>();
	int upTotal;
	int downTotal;
	String uploadingName;
	SyncConfigItem uploadingItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Without the extra, the orientation is left unspecified.
		setRequestedOrientation(intent.getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
		// This becomes the first part of every storage path and the gid told to the sync server.
		configPrefix = intent.getStringExtra("package");
		// layoutId() is overridden by subclasses. Their layout must carry every view id looked up
		// below.
		setContentView(layoutId());

		webView = (X5WebView) findViewById(ResourceIds.wv);
		progressBar = (ProgressBar) findViewById(ResourceIds.loadingProgress);
		titleView = (TextView) findViewById(ResourceIds.txtTitle);
		closeButton = findViewById(ResourceIds.btn_close);
		refreshButton = findViewById(ResourceIds.btn_refresh);
		leftButton = findViewById(ResourceIds.btn_left);
		middleButton = findViewById(ResourceIds.btn_share);
		rightButton = findViewById(ResourceIds.btn_right);
		bottomBar = findViewById(ResourceIds.layout_bottom);
		orientationHint = findViewById(ResourceIds.tv_hint);
		View.OnClickListener listener = new ButtonClickListener(this);
		closeButton.setOnClickListener(listener);
		refreshButton.setOnClickListener(listener);
		leftButton.setOnClickListener(listener);
		middleButton.setOnClickListener(listener);
		rightButton.setOnClickListener(listener);
		findViewById(ResourceIds.back).setOnClickListener(new FinishClickListener(this));

		WebSettings settings = webView.getSettings();
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLoadWithOverviewMode(true);
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(false);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new ActivityWebChromeClient(this));
		webView.addJavascriptInterface(new JsBridge(this), "Android");
		// The settings, client and "Android" bridge are set before loadUrl, so the first page
		// already has them.
		webView.loadUrl(intent.getStringExtra("path"));

		// With orientation_flag the hint shows until the sensor reports an orientation.
		orientationListener = newOrientationListener();
		if (intent.getBooleanExtra("orientation_flag", false)) {
			orientationHint.setVisibility(View.VISIBLE);
			orientationListener.enable();
		}
	}

	@Override
	protected void onDestroy() {
		orientationListener.disable();
		super.onDestroy();
	}

	int layoutId() {
		return LayoutIds.activity_x5webview;
	}

	OrientationEventListener newOrientationListener() {
		return new OrientationListener(this, this);
	}

	/** Closes with the reverse of the animation the screen was opened with. */
	void doClose() {
		finish();
		// Called right after finish, this sets the closing animation.
		overridePendingTransition(AnimRes.in_from_left, AnimRes.out_to_right);
	}

	void refresh() {
		webView.reload();
	}

	void onLeftButton() {
		if (webView.canGoBack()) {
			webView.goBack();
		}
	}

	/** Opens the current page in the phone's browser. */
	void onMiddleButton() {
		// Any failure is ignored and the page stays open, for example when no app handles the URL.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webView.getUrl())));
		} catch (Exception e) {
		}
	}

	void onRightButton() {
		if (webView.canGoForward()) {
			webView.goForward();
		}
	}

	void onPageLoaded() {
		// The back and forward buttons follow the history after each load.
		leftButton.setEnabled(webView.canGoBack());
		rightButton.setEnabled(webView.canGoForward());
	}

	/** Takes the next file off the upload queue and sends it to the cloud storage. */
	void uploadNext() {
		if (!upList.isEmpty()) {
			// Each call starts at most one upload, taken from the front of the queue. An empty
			// queue does nothing.
			SyncConfigItem item = upList.remove(0);
			uploadingName = item.title;
			upload(item, new UpProgressListener(this));
		}
	}

	final void upload(SyncConfigItem item, b_2 progressListener) {
		// tellUploaded reports uploadingItem. An upload started before the server is told would
		// overwrite it.
		uploadingItem = item;
		Uploader.upload(new File(item.path), savePath(item), new UpCompleteListener(this), progressListener);
	}

	/** The storage path of an upload: "/<package>/<uid>/<file name>". */
	final String savePath(SyncConfigItem item) {
		// Example: package "com.x.game", uid 7 and path "/sdcard/a/key.cfg" give
		// "/com.x.game/7/key.cfg". Only the file name is kept, so same-named files of one uid map
		// to the same path.
		return "/" + configPrefix + "/" + item.uid + "/" + new File(item.path).getName();
	}

	void onFileUploaded() {
		tellUploaded(new UpErrorListener(this));
	}

	/** Tells the sync server which file now lies at which storage path. */
	final void tellUploaded(Response.ErrorListener errorListener) {
		JSONObject body = new JSONObject();
		// If a put throws, the fields after it are left out and the request is still sent.
		try {
			body.put("gid", configPrefix);
			body.put("uid", uploadingItem.uid);
			body.put("title", uploadingItem.title);
			body.put("path", savePath(uploadingItem));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApplicationApp.getRequestQueue().add(new JsonObjectRequest(Request.Method.POST, UPLOADED_URL, body,
				new JsonUpResponseListener(this), errorListener));
	}

	/** The server answers err 0 once it has taken the file into the user's list. */
	void handleUpSuccess(JSONObject object) {
		Message msg = new Message();
		// A missing err counts as failure. what 0 means success and 1 means failure; obj carries
		// the file name.
		msg.what = object.optInt("err", 1) == 0 ? 0 : 1;
		msg.obj = uploadingName;
		upHandler.sendMessage(msg);
	}

	/** Takes the next file off the download queue and saves it off the UI thread. */
	void downloadNext() {
		if (!downList.isEmpty()) {
			SyncConfigItem item = downList.remove(0);
			// Each call takes one item and saves it on a new thread. The title is the name and the
			// path is the source.
			new Thread(new SaveConfigTask(this, item.title, item.path)).start();
		}
	}

	void openDfuTool() {
		runOnUiThread(new NrfToolboxInstallCheck(this));
	}
}
