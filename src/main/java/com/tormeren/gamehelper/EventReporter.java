package com.tormeren.gamehelper;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports the service's events (a game started, a config changed...) to the stats server, with the
 * app's version and channel, the device and the pad's id.
 */
public class EventReporter {

    /**
     * Created on the first getInstance call; that one reporter serves the whole app.
     */
    private static EventReporter instance = null;
    private Context context = null;
    private String version = "";
    private String channel = "";

    public static EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    /**
     * Version and channel are read only here; report sends nothing until this has run.
     */
    public void init(Context c) {
        context = c;
        version = FloatingUtils.getAppVersionName(c);
        channel = FloatingUtils.getUmengChannel(c);
    }

    /**
     * Nothing is sent without a queue or before init.
     */
    public void report(RequestQueue queue, int deviceId, boolean reportFlag, String key, String value) {
        // The event is dropped silently, with no error and no retry.
        if (queue == null || context == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        // key and value must not be null, because URLEncoder.encode throws on null. The imei and
        // the numeric fields are not encoded here.
        map.put("version", URLEncoder.encode(version));
        map.put("channel", URLEncoder.encode(channel));
        map.put("imei", FloatingUtils.getMacOrDefault(context, GamepadState.deviceIdKey));
        map.put("device", String.valueOf(deviceId));
        // A true reportFlag is sent as "1", false as "0".
        map.put("flag", reportFlag ? "1" : "0");
        map.put("key", URLEncoder.encode(key));
        map.put("value", URLEncoder.encode(value));
        queue.add(new ParamsStringRequest(Request.Method.POST, "http://stats.example/pandora/android_event", new NoOpStringListener(), new NoOpErrorListener(), map));
    }
}
