/*
 * Sends user-behaviour events as HTTP requests through a lazily created singleton. init must run
 * first, because it stores the context and caches the app version, channel and device info.
 * reportBehavior does nothing while the context is null. Each report carries those cached values
 * plus a device id, the event type and the event value, and reports are limited to one per second.
 */
package com.game.motionelf.control;

import android.content.Context;

import com.tormeren.gamehelper.GamepadState;
import com.tormeren.gamehelper.FloatingUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class StatsReporter {

    private static StatsReporter instance = null;
    private String version = "";
    private String channel = "";
    private String box = "";
    /**
     * Holds the time of the last reportBehavior call in epoch milliseconds, whether or not that
     * call was sent; 0 lets the first call through.
     */
    private long lastReportTime = 0;
    public Context context;

    public static StatsReporter getInstance() {
        if (instance == null) {
            instance = new StatsReporter();
        }
        return instance;
    }

    public void init(Context c) {
        context = c;
        if (context != null) {
            version = FloatingUtils.getAppVersionName(context);
            channel = FloatingUtils.getUmengChannel(context);
            box = FloatingUtils.getDeviceInfo();
        }
    }

    /**
     * 行为上报
     */
    public void reportBehavior(String type, String value) {
        if (context != null) {
            // 距上次调用不足1秒时不上报
            if (System.currentTimeMillis() - lastReportTime < 1000L) {
                // The timestamp is refreshed even on a dropped call, so a steady stream of calls
                // under a second apart keeps being suppressed. For calls at 0.0s, 0.6s and 1.2s,
                // only the first is sent, because the third is measured against 0.6s.
                lastReportTime = System.currentTimeMillis();
                return;
            } else {
                lastReportTime = System.currentTimeMillis();
            }
            Map<String, String> map = new HashMap<String, String>();
            // The cached values and the caller's type and value are URL-encoded before going into
            // the map, while the device id from getMacOrDefault is put in as returned.
            map.put("version", URLEncoder.encode(version));
            map.put("channel", URLEncoder.encode(channel));
            map.put("imei", FloatingUtils.getMacOrDefault(context, GamepadState.deviceIdKey));
            map.put("box", URLEncoder.encode(box));
            map.put("type", URLEncoder.encode(type));
            map.put("value", URLEncoder.encode(value));
            FloatingUtils.sendVolleyRequest("http://stats.example/pandora/android_behavior", map);
        }
    }

    /**
     * 组装 pkgname 和地址参数（未上报）
     */
    public void reportPackageUrl(String pkgName, String url) {
        if (context != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("pkgname", pkgName);
            map.put("url", URLEncoder.encode(url));
        }
    }
}
