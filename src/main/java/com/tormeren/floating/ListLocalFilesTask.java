/*
 * Lists the local config files for the activity's prefix and hands them to the page. Each entry
 * that has a file becomes a JSON object with its path, its display name and empty PId and Id
 * values. The array is passed as a quoted string to the page's render function.
 * JsBridge.browseLocalDirectory runs this on the UI thread.
 */
package com.tormeren.floating;

import android.util.Log;

import com.tormeren.floating.ui.ConfigInfo;
import com.tormeren.gamehelper.FloatingUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListLocalFilesTask implements Runnable {
	final JsBridge jsBridge;

	ListLocalFilesTask(JsBridge jsbridge) {
		jsBridge = jsbridge;
	}

	@Override
	public void run() {
		ArrayList<ConfigInfo> configList = FloatingUtils
				.listConfigEntries(jsBridge.x5Context.configPrefix);
		JSONArray jsonArray = new JSONArray();
		for (ConfigInfo config : configList) {
			// Entries without a file are left out of the array.
			if (config.getFile() != null) {
				String configFileName = FloatingUtils.getCfgName(config.getFile(),
						jsBridge.x5Context.configPrefix);
				String cfgPath = config.getFile().getPath();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("filePath", cfgPath);
					jsonObject.put("fileName", configFileName);
					jsonObject.put("PId", "");
					jsonObject.put("Id", "");
					jsonArray.put(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		Log.e("", "vendor browseLocalDirectory: " + jsonArray.toString());
		// pass the JSON as a quoted JS string so quotes in file names cannot break the script
		jsBridge.x5Context.webView.loadUrl("javascript:render(" + JSONObject.quote(jsonArray.toString()) + ")");

	}
}
