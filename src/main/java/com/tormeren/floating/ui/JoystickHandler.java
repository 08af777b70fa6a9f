package com.tormeren.floating.ui;

import android.os.Message;

/**
 * Events of the sticks being dragged, as KeyTouchHandler's (a stick's 0 carries no button, so it
 * leaves the dragged key alone); 300 (obj the stick) is a tap, which opens the stick's settings.
 */
class JoystickHandler extends KeyTouchHandler {

    JoystickHandler(KeyConfigOverlay owner) {
        super(owner);
    }

    @Override
    public void handleMessage(Message message) {
        // Handled here and not passed on. 0 is dropped too, and every other what goes to
        // KeyTouchHandler.
        if (message.what == 300) {
            owner.showJoystickMapping(message.obj);
        } else if (message.what != 0) {
            super.handleMessage(message);
        }
    }
}
