/*
 * Static helpers for a floating game-assistant app: settings kept in the APP_MANAGE_SHARE
 * preferences file and three other preference files, device identification, config-file discovery
 * under external storage, game launching, and analytics reporting. Identity lookup chains the
 * telephony device ID, then the Wi-Fi MAC, then the eth0 address read from sysfs, then a
 * caller-given default. Reports go out two ways: MobclickAgent events carrying device fields, and
 * Volley POSTs queued on AppConfig.requestQueue. Methods that take no Context read preferences
 * through AppConfig.context, so it must be set before they run. Strategy text and its per-URL
 * counter live in separate files, both keyed by the strategy URL.
 */
package com.tormeren.gamehelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.motionelf.FloatingWindow;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.tormeren.floating.GuideItem;
import com.tormeren.floating.ui.ConfigInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatingUtils {

	/**
	 * Whitespace-only strings are not treated as empty.
	 */
	public static boolean isEmptyString(String val) {
		return val == null || val.equals("");
	}

	/**
	 * The feature flags read APP_MANAGE_SHARE in mode 0 (private); unset keys give macro off, OTG
	 * on and floating icon off.
	 */
	public static boolean isMacroEnabled(Context ctx) {
		return ctx.getSharedPreferences("APP_MANAGE_SHARE", 0).getBoolean("FUNCTION_MACRO", false);
	}

	public static boolean isOtgEnabled(Context ctx) {
		return ctx.getSharedPreferences("APP_MANAGE_SHARE", 0).getBoolean("FUNCTION_OTG", true);
	}

	public static boolean isFloatingIconEnabled(Context ctx) {
		return ctx.getSharedPreferences("APP_MANAGE_SHARE", 0).getBoolean("FUNCTION_FLOATING_ICON", false);
	}

	/**
	 * -1 when no rotation type has been saved.
	 */
	public static int getRotationType(Context ctx) {
		return ctx.getSharedPreferences("APP_MANAGE_SHARE", 0).getInt("SF_ROTATION_TYPE", -1);
	}

	/**
	 * Tutorial states default to 0 when never stored; the setters write with commit, which blocks
	 * until the value is on disk.
	 */
	public static int getCommonTutorialState(Context ctx) {
		return ctx.getSharedPreferences("APP_MANAGE_SHARE", 0).getInt("IS_COMMON_TUTORIAL", 0);
	}

	public static void setCommonTutorialState(Context ctx, int state) {
		final SharedPreferences prefs = ctx.getSharedPreferences("APP_MANAGE_SHARE", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("IS_COMMON_TUTORIAL", state);
		editor.commit();
	}

	public static int getSmobaTutorialState(Context ctx) {
		return ctx.getSharedPreferences("APP_MANAGE_SHARE", 0).getInt("IS_SMOBA_TUTORIAL", 0);
	}

	public static void setSmobaTutorialState(Context ctx, int state) {
		final SharedPreferences prefs = ctx.getSharedPreferences("APP_MANAGE_SHARE", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("IS_SMOBA_TUTORIAL", state);
		editor.commit();
	}

	/**
	 * The key embeds the package name, e.g. FIRST_GAME_TUTORIAL_FLAG_com.example.game, so each
	 * game has its own flag, which reads true until it is stored as false.
	 */
	public static boolean isFirstGameTutorial(Context ctx, String packageName) {
		return ctx.getSharedPreferences("APP_MANAGE_SHARE", 0).getBoolean(String.format("FIRST_GAME_TUTORIAL_FLAG_%s", packageName), true);
	}

	public static void setFirstGameTutorialFlag(Context ctx, String packageName, boolean flag) {
		final SharedPreferences prefs = ctx.getSharedPreferences("APP_MANAGE_SHARE", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(String.format("FIRST_GAME_TUTORIAL_FLAG_%s", packageName), flag);
		editor.commit();
	}

	/**
	 * Uses its own preferences file through AppConfig.context, which must be initialized first;
	 * reads true until markFirstGameStartDone runs.
	 */
	public static boolean isFirstGameStart() {
		SharedPreferences prefs = AppConfig.context.getSharedPreferences("MyAppFirstGameStart", 0);
		return prefs.getBoolean("state", true);
	}

	public static void markFirstGameStartDone() {
		SharedPreferences prefs = AppConfig.context.getSharedPreferences("MyAppFirstGameStart", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("state", false);
		editor.commit();
	}

	/**
	 * Returns the literal text "null" rather than null, so the value can go straight into reports
	 * such as the channel field of reportDeviceInfo.
	 */
	public static String getUmengChannel(Context ctx) {
		String value = getMetaData(ctx, "UMENG_CHANNEL");
		if (value == null) {
			return "null";
		}
		return value;
	}

	/**
	 * Returns null when the key is absent, the metadata bundle is missing or the lookup throws.
	 */
	public static String getMetaData(Context ctx, String metaKey) {
		try {
			PackageManager pm = ctx.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			// Non-string meta values such as integers come back through toString, e.g. 123 becomes
			// "123".
			Object value = appInfo.metaData.get(metaKey);
			if (value != null) {
				return value.toString();
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Returns "" if an exception occurs before the first lookup finishes, and can return null when
	 * both the device ID and the SIM serial are null.
	 */
	public static String getDeviceId(Context ctx) {
		String deviceId = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telephonyManager.getDeviceId();
			// Falls back to the SIM serial only when the device ID is null or empty.
			if (isEmptyString(deviceId)) {
				deviceId = telephonyManager.getSimSerialNumber();
			}
		} catch (Exception ignored) {
		}
		return deviceId;
	}

	public static String getEthernetMacAddress(Context ctx) {
		String macSerial = null;
		String str = "";
		try {
			// Reads the eth0 address by running cat in a child process; only the first output line
			// is used, trimmed.
			Process pp = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			while (str != null) {
				str = input.readLine();
				if (str != null) {
					macSerial = str.trim();
					break;
				}
			}
			input.close();
			pp.destroy();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// null when the command prints nothing or an IOException occurs.
		return macSerial;
	}

	public static String getWifiMacAddress(Context ctx) {
		// When Wi-Fi reports no address, falls through to the eth0 lookup, which may itself return
		// null.
		String macAddress = ((WifiManager)ctx.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		if (macAddress == null) {
			macAddress = getEthernetMacAddress(ctx);
		}
		return macAddress;
	}

	/**
	 * The first choice is the telephony device ID, not a MAC; the Wi-Fi or eth0 address is used
	 * only if that is empty.
	 */
	public static String getMacOrDefault(Context context, String definedMacAddr) {
		String macAddress = getDeviceId(context);
		if (isEmptyString(macAddress)) {
			macAddress = getWifiMacAddress(context);
		}
		// Empty results and the two fixed addresses listed here are replaced by the caller's
		// default, e.g. 02:00:00:00:00:00 yields definedMacAddr.
		if (isEmptyString(macAddress) || macAddress.equals("00:00:00:00:00:00") || macAddress.equals("02:00:00:00:00:00")) {
			macAddress = definedMacAddr;
		}
		return macAddress;
	}

	public static String getMacAddress(Context ctx) {
		return getMacOrDefault(ctx, AppState.defaultMac);
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Maps a single hex digit a-f in either case to its decimal text; any other input, including
	 * 0-9 or longer strings, is returned unchanged.
	 */
	public static String hexDigitToDecimal(String param) {
		if (param.toLowerCase().equals("a")) {
			param = "10";
		} else if (param.toLowerCase().equals("b")) {
			param = "11";
		} else if (param.toLowerCase().equals("c")) {
			param = "12";
		} else if (param.toLowerCase().equals("d")) {
			param = "13";
		} else if (param.toLowerCase().equals("e")) {
			param = "14";
		} else if (param.toLowerCase().equals("f")) {
			param = "15";
		}
		return param;
	}

	// Each hex digit of the two low bytes becomes one decimal version part.
	public static String toVersionString(int versionCode) {
		int high = versionCode / 256;
		int low = versionCode % 256;
		String versionDot1Hex = Integer.toHexString(high / 16);
		String versionDot2Hex = Integer.toHexString(high % 16);
		String versionDot3Hex = Integer.toHexString(low / 16);
		String versionDot4Hex = Integer.toHexString(low % 16);
		String versionDot1 = hexDigitToDecimal(versionDot1Hex);
		String versionDot2 = hexDigitToDecimal(versionDot2Hex);
		String versionDot3 = hexDigitToDecimal(versionDot3Hex);
		String versionDot4 = hexDigitToDecimal(versionDot4Hex);
		return versionDot1 + "." + versionDot2 + "." + versionDot3 + "." + versionDot4;
	}

	/**
	 * Adds a V prefix, e.g. 4660 becomes V1.2.3.4.
	 */
	public static String formatVersion(int versionCode) {
		return "V" + toVersionString(versionCode);
	}

	/**
	 * Joins brand, product and model with @, as brand@product@model.
	 */
	public static String getDeviceInfo() {
		StringBuilder builder = new StringBuilder("");
		builder.append(Build.BRAND);
		builder.append("@");
		builder.append(Build.PRODUCT);
		builder.append("@");
		builder.append(Build.MODEL);
		return builder.toString();
	}

	/**
	 * Receivers must match the action tormeren_floating_service_event, the action extra
	 * start_game_event and the package under pkg_name_extra.
	 */
	public static void broadcastGameStart(Context ctx, String packageName) {
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "start_game_event");
		intent.putExtra("pkg_name_extra", packageName);
		ctx.sendBroadcast(intent);
	}

	public static void launchGame(Context ctx, String packageName) {
		// The broadcast goes out before the launch attempt, so it is sent even when the launch
		// then fails.
		broadcastGameStart(ctx, packageName);
		try {
			// getLaunchIntentForPackage returns null when the package is absent or has no launcher
			// activity; the resulting exception is caught and only printed.
			Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setAction(Intent.ACTION_MAIN);
			// NEW_TASK is needed when starting from a non-activity context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void focusView(View view) {
		// Focus is enabled in both modes first because requestFocus does nothing on a view that is
		// not focusable.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}

	/**
	 * A null view is ignored.
	 */
	public static void hideView(ImageView view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns false only when an exception is thrown; the finally block closes both streams so an
	 * error mid-copy does not leave them open.
	 */
	public static boolean copyFile(String filePathFrom, String filePathTo) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			int byteRead = 0;
			int byteSum = 0;
			File oldFile = new File(filePathFrom);
			if (AppConfig.debug) {
				Log.i("SourceFile", filePathFrom);
				Log.i("TargetFile", filePathTo);
			}
			// A missing or zero-length source skips copying and leaves any existing target
			// untouched.
			if (oldFile.exists() && oldFile.length() > 0) {
				fis = new FileInputStream(filePathFrom);
				fos = new FileOutputStream(filePathTo);
				byte[] buffer = new byte[1024];
				while (true) {
					// Copies in 1024-byte chunks until read returns -1 at end of file.
					byteRead = fis.read(buffer);
					if (byteRead == -1) {
						break;
					}
					byteSum += byteRead;
					fos.write(buffer, 0, byteRead);
				}
				fis.close();
				fos.close();
			}
			// A missing or empty source also counts as success.
			return true;
		} catch (Exception e) {
			Log.e("copyFile error!", e.toString());
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
		return false;
	}

	public static boolean hasConfigFile(String packageName, String cfgName) {
		// Builds external storage +
		// /Android/data/com.android.motionelf/cfg/<package>.<cfgName>.x9.cfg; only existence is
		// checked.
		String filePath = String.format("%s%s.%s.x9.cfg", "/Android/data/com.android.motionelf/cfg/", packageName, cfgName);
		File cfgDir = new File(Environment.getExternalStorageDirectory(), filePath);
		return cfgDir.exists();
	}

	/**
	 * Returns false when the path is not an existing regular file (a directory, for instance),
	 * when delete fails, or on any exception.
	 */
	public static boolean deleteFile(String filePath) {
		boolean result = true;
		try {
			File f = new File(filePath);
			if (f.isFile() && f.exists()) {
				result = f.delete();
			} else {
				result = false;
			}
		} catch (Exception e) {
			result = false;
			if (e != null) {
				Log.e("Lib_Utils_.deleteFile", e.toString());
			}
		}
		return result;
	}

	/**
	 * Removes every occurrence of package + "." and of ".x9" from the file name but keeps .cfg:
	 * com.a.b.night.x9.cfg with package com.a.b gives night.cfg; a null file gives null.
	 */
	public static String getCfgName(File file, String packageName) {
		String result = null;
		if (file != null) {
			String cfgName = file.getName().replace(packageName + ".", "");
			cfgName = cfgName.replace(".x9", "");
			result = cfgName;
		}
		return result;
	}

	public static String getAppVersionName(Context ctx) {
		String versionname = "";
		PackageManager pckInfo = ctx.getPackageManager();
		try {
			// Failure leaves versionName as the empty string.
			PackageInfo packageInfo = pckInfo.getPackageInfo(ctx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionname = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionname;
	}

	/**
	 * Writes any int key into APP_MANAGE_SHARE, committed synchronously.
	 */
	public static void putPrefInt(Context ctx, String key, int value) {
		final SharedPreferences prefs = ctx.getSharedPreferences("APP_MANAGE_SHARE", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void setSimulatorIp(Context ctx, String ip) {
		SharedPreferences prefs = ctx.getSharedPreferences("APP_MANAGE_SHARE", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("X86_SIMULATOR_IP", ip);
		editor.commit();
	}

	/**
	 * Empty string when no simulator IP was saved.
	 */
	public static String getSimulatorIp(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("APP_MANAGE_SHARE", 0);
		return prefs.getString("X86_SIMULATOR_IP", "");
	}

	/**
	 * Builds a JSON report and posts it through sendStartLog; reqQueue is only checked for null,
	 * while the request itself goes to AppConfig.requestQueue.
	 */
	public static void reportDeviceInfo(RequestQueue reqQueue, boolean isM2, int tormerenDeviceType, boolean isX9, boolean isM3, boolean isDe, boolean isPh, Context ctx, boolean _isM2) {
		if (reqQueue != null) {
			JSONObject object = new JSONObject();
			String deviceName = "TV";
			// Types 1 to 3 pick a label; any other value keeps the initial TV.
			switch (tormerenDeviceType) {
			case 1:
				deviceName = "TV";
				break;
			case 2:
				deviceName = "SJ";
				break;
			case 3:
				deviceName = "MN";
				break;
			}
			try {
				// version reads like [TV]-<versionName>; isDriver joins STA or DEV, chosen by
				// isM2, with _isM2, e.g. isM2 true and _isM2 false give [STA]false; mac may hold a
				// device ID.
				object.put("version", "[" + deviceName + "]-" + getAppVersionName(ctx)).put("channel", getUmengChannel(ctx)).put("mac", getMacAddress(ctx)).put("androidVersion", getAndroidVersion()).put("isDriver", "[" + (isM2 ? "STA" : "DEV") + "]" + String.valueOf(_isM2)).put("isX9", isX9).put("isM3", isM3).put("isDe", isDe).put("isPh", isPh);
			} catch (JSONException ex) {
				// On a JSON failure the report is dropped and nothing is sent.
				Log.e("AppInterface.getGameList", ex.toString());
				return;
			}
			sendStartLog(object.toString());
		}
	}

	/**
	 * Posts the map as form parameters; success and error go to no-op listeners, so the outcome is
	 * never seen.
	 */
	public static void sendVolleyRequest(String url, Map volleyParamsMap) {
		ParamsStringRequest stringRequest = new ParamsStringRequest(Request.Method.POST, url, new NoOpStringListener(), new NoOpErrorListener(), volleyParamsMap);
		AppConfig.requestQueue.add(stringRequest);
	}

	/**
	 * Sends the JSON text as one form field named data; both listeners ignore the result.
	 */
	public static void sendStartLog(String jsonStr) {
		StartLogRequest stringRequest = new StartLogRequest(Request.Method.POST, "http://data.gamepad.example/api/android/startLog", new StartLogStringListener(), new StartLogErrorListener(), jsonStr);
		AppConfig.requestQueue.add(stringRequest);
	}

	/**
	 * Records a GameAdvertisement event with the target under the key game.
	 */
	public static void reportGameAdvertisement(Context ctx, String target) {
		HashMap<String, String> map = new HashMap();
		map.put("game", target);
		MobclickAgent.onEvent(ctx, "GameAdvertisement", map);
	}

	/**
	 * Records manufacturer, model, app version and package under the ImportLocalConfig event.
	 */
	public static void reportImportLocalConfig(Context ctx, String packageName) {
		HashMap<String, String> map = new HashMap();
		map.put("factory", Build.MANUFACTURER);
		map.put("model", Build.MODEL);
		map.put("version", getAppVersionName(ctx));
		map.put("package", packageName);
		MobclickAgent.onEvent(ctx, "ImportLocalConfig", map);
	}

	/**
	 * Same device fields as reportDeviceEventByName plus a caller-supplied type.
	 */
	public static void reportDeviceEvent(Context ctx, String eventName, String type) {
		HashMap map = new HashMap();
		map.put("factory", Build.MANUFACTURER);
		map.put("model", Build.MODEL);
		map.put("version", getAppVersionName(ctx));
		map.put("type", type);
		MobclickAgent.onEvent(ctx, eventName, map);
	}

	public static void reportDeviceEventByName(Context ctx, String eventName) {
		HashMap<String, String> map = new HashMap();
		map.put("factory", Build.MANUFACTURER);
		map.put("model", Build.MODEL);
		map.put("version", getAppVersionName(ctx));
		MobclickAgent.onEvent(ctx, eventName, map);
	}

	/**
	 * Sends the same three fields as reportDeviceEventByName.
	 */
	public static void reportEvent(Context ctx, String eventName) {
		HashMap<String, String> map = new HashMap();
		map.put("factory", Build.MANUFACTURER);
		map.put("model", Build.MODEL);
		map.put("version", getAppVersionName(ctx));
		MobclickAgent.onEvent(ctx, eventName, map);
	}

	/**
	 * Keeps only <package>.<name>.x9.cfg files and skips the base <package>.x9.cfg;
	 * com.a.b.night.x9.cfg yields name night, slot 0.
	 */
	public static ArrayList listConfigEntries(String packageName) {
		ArrayList cfgList = new ArrayList();
		File cfgDir = new File(Environment.getExternalStorageDirectory(), "/Android/data/com.android.motionelf/cfg/");
		if (cfgDir.exists()) {
			File[] listFiles = cfgDir.listFiles();
			for (int i = 0; i < listFiles.length; ++i) {
				String filename = listFiles[i].getName();
				if (!filename.equals(packageName + ".x9.cfg")) {
					if (filename.startsWith(packageName + ".")) {
						if (filename.endsWith(".x9.cfg")) {
							ConfigInfo configInfo = new ConfigInfo();
							configInfo.setName(filename.substring(packageName.length() + 1, filename.indexOf(".x9.cfg")));
							configInfo.setFile(listFiles[i]);
							configInfo.setSlot(0);
							cfgList.add(configInfo);
						}
					}
				}
			}
		}
		return cfgList;
	}

	/**
	 * Same filter as listConfigEntries, but builds GuideItem entries with the full path as URL,
	 * each preselected.
	 */
	public static ArrayList listConfigFiles(String packageName) {
		ArrayList cfgList = new ArrayList();
		File cfgDir = new File(Environment.getExternalStorageDirectory(), "/Android/data/com.android.motionelf/cfg/");
		if (cfgDir.exists()) {
			File[] listFiles = cfgDir.listFiles();
			for (int i = 0; i < listFiles.length; ++i) {
				String filename = listFiles[i].getName();
				if (!filename.equals(packageName + ".x9.cfg")) {
					if (filename.startsWith(packageName + ".")) {
						if (filename.endsWith(".x9.cfg")) {
							GuideItem gInfo = new GuideItem();
							gInfo.setName(filename.substring(packageName.length() + 1, filename.indexOf(".x9.cfg")));
							gInfo.setUrl(listFiles[i].getPath());
							gInfo.setSelected(true);
							cfgList.add(gInfo);
						}
					}
				}
			}
		}
		return cfgList;
	}

	/**
	 * -1 makes the counter read as unset again, so the next increment restarts at 1.
	 */
	public static void resetStrategyCount(String strategyUrl) {
		SharedPreferences prefs = AppConfig.context.getSharedPreferences("FloatingGameStrategy_Count", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(strategyUrl, -1);
		editor.commit();
	}

	/**
	 * Stores 4 directly, whatever the current count.
	 */
	public static void markStrategyDone(String strategyUrl) {
		SharedPreferences prefs = AppConfig.context.getSharedPreferences("FloatingGameStrategy_Count", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(strategyUrl, 4);
		editor.commit();
	}

	/**
	 * Jumps from -1 straight to 1, never 0, and otherwise adds one: -1, 1, 2, 3.
	 */
	public static void incrementStrategyCount(String strategyUrl) {
		SharedPreferences prefs = AppConfig.context.getSharedPreferences("FloatingGameStrategy_Count", 0);
		SharedPreferences.Editor editor = prefs.edit();
		int strategyCount = prefs.getInt(strategyUrl, -1);
		if (strategyCount == -1) {
			editor.putInt(strategyUrl, 1);
		} else {
			strategyCount += 1;
			editor.putInt(strategyUrl, strategyCount);
		}
		editor.commit();
	}

	/**
	 * Logs the value and then reads it again; -1 when unset or reset.
	 */
	public static int getStrategyCount(String strategyUrl) {
		SharedPreferences prefs = AppConfig.context.getSharedPreferences("FloatingGameStrategy_Count", 0);
		Log.e("mydatatest", "Count" + prefs.getInt(strategyUrl, -1));
		return prefs.getInt(strategyUrl, -1);
	}

	/**
	 * The last stored data JSON for the URL, or null if none.
	 */
	public static String getStrategy(String strategyUrl) {
		SharedPreferences prefs = AppConfig.context.getSharedPreferences("FloatingGameStrategy", 0);
		return prefs.getString(strategyUrl, null);
	}

	/**
	 * Parses a response whose data field holds the strategy JSON, stores it under the URL and
	 * returns that text; null on a JSON error.
	 */
	public static String updateStrategy(String result, String strategyUrl) {
		String sStrategyJson = null;
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = new JSONObject(object.getString("data"));
			if (data != null) {
				SharedPreferences prefs = AppConfig.context.getSharedPreferences("FloatingGameStrategy", 0);
				String strategy = prefs.getString(strategyUrl, null);
				if (strategy != null) {
					// The counter changes only when the new date, read as an integer, is greater:
					// stored 20 and new 21 with show 1 reset it to -1, any other show sets 4;
					// equal or older dates leave it.
					if (Integer.valueOf(data.getString("date")).intValue() > Integer.valueOf(new JSONObject(strategy).getString("date")).intValue()) {
						if (data.getInt("show") == 1) {
							resetStrategyCount(strategyUrl);
						} else {
							markStrategyDone(strategyUrl);
						}
					}
				} else if (data.getInt("show") == 1) {
					resetStrategyCount(strategyUrl);
				} else {
					markStrategyDone(strategyUrl);
				}
				// The new data is saved even when its date is not newer, replacing the stored
				// copy.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(strategyUrl, data.toString());
				editor.commit();
				sStrategyJson = object.getString("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sStrategyJson;
	}

	public static String getAppLabel(Context ctx, String target) {
		String label = "";
		// Scans every installed package in turn; returns "" when target is not installed.
		List<PackageInfo> packages = ctx.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packages.size(); ++i) {
			PackageInfo packageInfo = packages.get(i);
			if (packageInfo.packageName.equals(target)) {
				label = packageInfo.applicationInfo.loadLabel(ctx.getPackageManager()).toString();
				break;
			}
		}
		return label;
	}

	/**
	 * Prefix match, so longer package names that start with it also count; null gives false.
	 */
	public static boolean isSgamePackage(String packageName) {
		return packageName != null && packageName.startsWith("com.tencent.tmgp.sgame");
	}

	/**
	 * Resets AppState.mode to 0, then starts FloatingWindow with the action startKeyMapping, using
	 * AppConfig.context.
	 */
	public static void startKeyMapping() {
		AppState.mode = 0;
		Bundle bundle = new Bundle();
		bundle.putString("action", "startKeyMapping");
		startFloatingWindow(AppConfig.context, bundle);
	}

	public static void startFloatingWindow(Context ctx, Bundle bundle) {
		// Stamps AppConfig.lastStartTime before the start, then hands the bundle to the
		// FloatingWindow service as extras.
		AppConfig.lastStartTime = System.currentTimeMillis();
		Intent intent = new Intent(ctx, FloatingWindow.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		ctx.startService(intent);
	}

	/**
	 * Each byte becomes two lowercase hex digits plus a comma, trailing one included: {0x0A, 0xFF}
	 * gives "0a,ff,"; null or empty input gives null.
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuilder result = new StringBuilder("");
		if (bytes == null || bytes.length <= 0) {
			return null;
		}
		for (int i = 0; i < bytes.length; ++i) {
			// The mask drops sign extension, so byte -1 becomes 255 and prints ff rather than
			// ffffffff.
			int v = bytes[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				result.append(0);
			}
			result.append(hv);
			result.append(",");
		}
		return result.toString();
	}

}
