package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

import com.tormeren.floating.FloatingConfig;

/**
 * The notice popup was closed: unless help is showing it is gone and is built again next time.
 */
class NoticeClosedHandler extends Handler {
    final KeyConfigOverlay owner;

    NoticeClosedHandler(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // Every message code is handled alike; while help shows, the popup is kept so it can be
        // shown again.
        if (!FloatingConfig.showHelp) {
            owner.noticePopup = null;
        }
    }
}
