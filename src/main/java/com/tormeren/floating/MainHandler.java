package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

/**
 * Passes every message on to FloatingWindow.handleMessage with its code and object: the gamepad
 * hotkeys, the floating menu's commands and the other senders of mainHandler.
 */
class MainHandler extends Handler {
   final FloatingWindow window;

   MainHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      // No filtering here: every code, unknown ones included, reaches handleMessage.
      this.window.handleMessage(message.what, message.obj);
   }
}
