package com.tormeren.floating.ui;

import android.os.Handler;

/**
 * A handler the editor offers its dialogs; nothing sends to it yet.
 */
class SaveHandler extends Handler {
    SaveHandler(KeyConfigOverlay owner) {
    }
}
