package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Events of the sticks being dragged, as KeyTouchHandler's; 300 (obj the stick) is a tap, which
 * opens the stick's settings.
 */
class JoystickHandler extends Handler {
    final KeyConfigOverlay owner;

    JoystickHandler(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 100:
                owner.setPlusButtonState(2);
                break;
            case 101:
                owner.setPlusButtonState(3);
                break;
            case 102:
                owner.setPlusButtonState("on".equals(owner.plusButton.getTag()) ? 0 : 1);
                break;
            case 300:
                owner.showJoystickMapping(message.obj);
                break;
            case 400:
                owner.setHintState(3);
                break;
            case 401:
                owner.setHintState(1);
                break;
            case 402:
                owner.setHintState(2);
                break;
        }
    }
}
