package com.tormeren.floating.ui;

import android.os.Handler;

/**
 * A handler the editor keeps; nothing sends to it.
 */
class StateHandler extends Handler {
    /**
     * The owner is taken but not stored; no message is handled.
     */
    StateHandler(KeyConfigOverlay owner) {
    }
}
