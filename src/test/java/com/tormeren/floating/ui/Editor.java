package com.tormeren.floating.ui;

import android.view.View;
import android.widget.TextView;

import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.FloatingWindow;
import com.tormeren.gamehelper.GamepadState;

import host.Device;
import host.Server;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the floating service over a game as the gamepad service does, the game's key config in
 * the cfg folder, and reads what the editor writes there.
 */
final class Editor {
    /** The cfg folder; external storage is another folder in each test. */
    static File cfg() {
        return Device.external("Android/data/com.android.motionelf/cfg");
    }

    static final String GAME = "com.example.game";

    /** The service started for pkg with its active config (none when null); statics as at a fresh start. */
    static Device start(String pkg, String cfg) throws Exception {
        // Robolectric keeps static state between tests.
        FloatingWindow.instance = null;
        FloatingConfig.showHelp = false;
        FloatingConfig.enabled = true;
        FloatingConfig.reconnecting = false;
        FloatingConfig.strategyItems.clear();
        GamepadState.connectionState = 0;
        GamepadState.version = "";
        GamepadState.mode = 0;
        Server.start();
        // Files.write creates no folders, so the cfg folder must exist before the config is
        // written.
        cfg().mkdirs();
        if (cfg != null) {
            write(pkg + ".x9.cfg", cfg);
        }
        Device device = new Device().launch().step("key:KEYCODE_HOME");
        device.steps("broadcast:tormeren_gamepad_service_event:action=s:all,deviceId=i:1,connected=i:1;"
                + "service:com.tormeren.floating.FloatingWindow:type=i:0,pkg=s:" + pkg + ",x9=i:1");
        return device;
    }

    /** The editor on the game's config, opened from the floating icon's menu. */
    static Device edit(String cfg) throws Exception {
        return start(GAME, cfg).steps("click:iv_icon;click:btn_edit_config");
    }

    static void write(String name, String text) throws Exception {
        // GB2312 on both write and read, so Chinese text such as a config name comes back byte for
        // byte.
        Files.write(new File(cfg(), name).toPath(), text.getBytes("GB2312"));
    }

    static String read(String name) throws Exception {
        File file = new File(cfg(), name);
        // An absent file gives null, which tests assert for files that must not be written.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), "GB2312") : null;
    }

    /** The view's centre on the screen. */
    static String centre(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // The halves are whole numbers: a view 101 pixels wide at x 0 centres at 50.
        return (at[0] + v.getWidth() / 2) + "," + (at[1] + v.getHeight() / 2);
    }

    static String text(Device device, String id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    static boolean shows(Device device, String id) {
        // An IllegalArgumentException from device.view counts as not shown, so a missing view
        // makes this false instead of failing the test.
        try {
            return device.view(id).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
