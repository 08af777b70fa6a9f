package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0: loads the game's config file into the key buttons (mode 0 of the editor).
 */
class ShowHandler extends Handler {
    final KeyConfigOverlay owner;

    ShowHandler(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // Other codes are ignored; cfgFile is read when the message is handled, not when it was
        // sent.
        if (message.what == 0) {
            owner.loadCfgFile(owner.cfgFile);
        }
    }
}
