/*
 * Methods exposed to page JavaScript for the web activity. They report gamepad state from
 * GamepadState, open system settings screens, and start upload, download and local-delete batches
 * by parsing JSON arrays into SyncConfigItem lists on the activity. JavaScript interface calls
 * arrive off the UI thread, so calls that touch views are wrapped in small Runnables and posted
 * with runOnUiThread. The batch methods instead hand off to uploadNext, downloadNext or
 * deleteHandler.
 */
package com.tormeren.floating;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tormeren.gamehelper.GamepadState;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
	final ActivityX5WebView x5Context;

	public JsBridge(ActivityX5WebView activityx5webview) {
		x5Context = activityx5webview;
	}

	@JavascriptInterface
	public int getX9Connected() {
		// Returns 1 only when a driver is set, the connection state is 1 and there is no error;
		// otherwise it returns 0.
		return (GamepadState.driver <= 0 || GamepadState.connectState != 1 || GamepadState.errorState != 0) ? 0 : 1;
	}

	@JavascriptInterface
	public int getDriver() {
		return GamepadState.driver;
	}

	@JavascriptInterface
	public int getIsBonded() {
		return (GamepadState.bonded) ? 1 : 0;
	}

	@JavascriptInterface
	public void browseLocalDirectory() {
		x5Context.runOnUiThread(new ListLocalFilesTask(this));

	}

	@JavascriptInterface
	public void goToDeverloper() {
		try {
			// If the developer settings screen cannot open, a toast asks the user to enable it by
			// hand and the general settings screen is tried instead; a second failure is ignored.
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
			x5Context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(x5Context, "开发者选项开启失败，请到设置中手动开启", Toast.LENGTH_LONG).show();
			try {
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				x5Context.startActivity(intent);
			} catch (Exception e2) {
			}
		}

	}

	@JavascriptInterface
	public void goToBluetooth() {
		try {
			Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
			x5Context.startActivity(intent);
		} catch (Exception e) {
		}
		// The activity closes whether or not the Bluetooth settings screen opened.
		x5Context.doClose();
	}

	@JavascriptInterface
	public void goToGamepadTest() {
	}

	@JavascriptInterface
	public void doClose() {
		x5Context.doClose();
	}

	@JavascriptInterface
	public void lockSlide() {
		x5Context.runOnUiThread(new DisableScrollBarRunnable(this));
	}

	@JavascriptInterface
	public void syncClose() {
		x5Context.runOnUiThread(new CloseRunnable(this));

	}

	@JavascriptInterface
	public void syncHideBottom() {
		x5Context.runOnUiThread(new HideBottomRunnable(this));

	}

	@JavascriptInterface
	public void goToSystemSettings() {
		try {
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			x5Context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	@JavascriptInterface
	public void goToAppDetailsSettings() {
		try {
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts("package", x5Context.getPackageName(), null));
			x5Context.startActivity(intent);
		} catch (Exception e) {

		}
	}

	@JavascriptInterface
	public void goDFUTool() {
		x5Context.openDfuTool();
	}

	@JavascriptInterface
	public void syncShowBottom() {
		x5Context.runOnUiThread(new ShowBottomRunnable(this));
	}

	@JavascriptInterface
	public void syncUpload(String json) {
		Log.e("", "-------vendor sync upload: " + json);
		// Clearing first means a new call replaces any batch still pending. upTotal is fixed at
		// the new list size, so progress counts are measured against it.
		x5Context.upList.clear();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				// A missing title, configpath or uid throws JSONException. That leaves the list
				// partly filled and skips uploadNext, so no upload starts.
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				SyncConfigItem info = new SyncConfigItem();
				info.set(jsonObject.getString("title"), jsonObject.getString("configpath"),
						jsonObject.getString("uid"));
				x5Context.upList.add(info);
			}
			x5Context.upTotal = x5Context.upList.size();
			x5Context.uploadNext();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void syncDownload(String json) {
		Log.e("", "-------vendor sync download: " + json);
		x5Context.downList.clear();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				SyncConfigItem info = new SyncConfigItem();
				// Download items carry only a title and a path. downTotal is set after the loop so
				// that DownProgressHandler can compute completed counts from it.
				info.set(jsonObject.getString("title"), jsonObject.getString("configpath"));
				x5Context.downList.add(info);
			}
			x5Context.downTotal = x5Context.downList.size();
			x5Context.downloadNext();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void syncDeleteLocal(String json) {
		Log.e("", "-------vendor sync delete: " + json);
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element is parsed in its own try, so one bad entry skips only itself. The
				// delete message is still sent even if the whole array fails to parse.
				try {
					JSONObject jsonObject = (JSONObject) jsonArray.get(i);
					SyncConfigItem info = new SyncConfigItem();
					info.set(jsonObject.getString("title"), jsonObject.getString("configpath"));
					File file = new File(info.path);
					// Only existing files whose canonical path lies inside the config directory
					// are deleted.
					if (isInConfigDir(file) && file.exists()) {
						file.delete();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		x5Context.deleteHandler.sendEmptyMessage(0);
	}

	/**
	 * Both paths are resolved canonically, so "..", segments and symbolic links are applied before
	 * the prefix test. Adding the separator means a sibling such as cfgx does not match, nor does
	 * the directory itself. A path that cannot be resolved counts as outside.
	 */
	private static boolean isInConfigDir(File file) {
		try {
			String base = new File(Environment.getExternalStorageDirectory(),
					"/Android/data/com.android.motionelf/cfg/").getCanonicalPath();
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@JavascriptInterface
	public void syncRefresh() {
		x5Context.runOnUiThread(new RefreshSyncRunnable(this));
	}
}
