/*
 * Receives the gamepad service broadcasts that ApplicationApp registers for, and passes them to
 * AppConfig.update only when the action extra is all.
 */
package com.game.motionelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormeren.gamehelper.AppConfig;

/**
 * 手柄服务事件广播接收器。
 */
class ServiceEventReceiver extends BroadcastReceiver {
    /**
     * 应用实例。
     */
    final ApplicationApp app;

    ServiceEventReceiver(ApplicationApp app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the literal means an intent without an action extra does not throw;
        // such intents are ignored.
        if ("all".equals(intent.getStringExtra("action")))
        {
            AppConfig.update(intent);
        }
    }
}
