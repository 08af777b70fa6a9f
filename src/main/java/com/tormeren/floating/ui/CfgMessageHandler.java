package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Shows a download's result text (obj) in the notice popup, which stays when the editor closes.
 */
class CfgMessageHandler extends Handler {
    final KeyConfigOverlay owner;

    CfgMessageHandler(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // Every message is shown, whatever its what; obj must be a String or null.
        owner.showNotice((String) message.obj);
    }
}
