package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Events of the key buttons being dragged: 0 (obj the button) a drag begins; 100 and 101 the
 * button is away from / over the recycle button, 102 the drag ended; 401, 402 and 400 the hint
 * for each of those; 2 the button was let go, and shrinks back from its drag size; 200 (obj the
 * button) a tap, which opens its settings; 10000 and 10001 the key was refused.
 */
class KeyTouchHandler extends Handler {
    final KeyConfigOverlay owner;

    KeyTouchHandler(KeyConfigOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                owner.draggedKey = (FloatingTouchButton) message.obj;
                break;
            // Needs an earlier message 0; this handler sets draggedKey nowhere else.
            case 2:
                owner.draggedKey.resetScale();
                break;
            case 100:
                owner.setPlusButtonState(2);
                break;
            case 101:
                owner.setPlusButtonState(3);
                break;
            // Restores the state that matches the plus button's tag, as a plus click sets it: 0
            // when the tag is "on", 1 for any other tag or none.
            case 102:
                owner.setPlusButtonState("on".equals(owner.plusButton.getTag()) ? 0 : 1);
                break;
            case 200:
                // The object is passed on as it was sent, without a cast.
                owner.showKeyMapping(message.obj);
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
            case 10000:
                owner.showNotice("手柄固件版本过低，升级后才能使用该按键");
                break;
            case 10001:
                owner.showNotice("当前模式下该按键需要再按一次才能放置");
                break;
        }
    }
}
