package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

import com.tormeren.floating.FloatingConfig;

/**
 * Events of the key and stick panels: 2 shows a key's radius ring (arg1 the radius, obj the
 * key), 3 hides it; 0 the key panel closed, 1 the stick panel closed.
 */
class MessageHandler extends Handler {
    final KeyConfigOverlay owner;

    MessageHandler(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Also hides the radius ring; message 1 does not.
            case 0:
                owner.hideKeyRadius();
                // While help is showing the reference is kept; otherwise it is dropped.
                if (!FloatingConfig.showHelp) {
                    owner.keyPanel = null;
                }
                break;
            case 1:
                if (!FloatingConfig.showHelp) {
                    owner.joystickPanel = null;
                }
                break;
            case 2:
                // arg1 carries the radius; obj must be a FloatingTouchButton or the cast throws.
                owner.showKeyRadius((FloatingTouchButton) message.obj, message.arg1);
                break;
            case 3:
                owner.hideKeyRadius();
                break;
        }
    }
}
