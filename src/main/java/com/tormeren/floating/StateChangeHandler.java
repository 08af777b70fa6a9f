/*
 * Reacts to package or state changes. A negative code is dropped unless the launch package differs
 * from the last one seen; for example, the same package with code -1 is ignored. A new package
 * marks the helper as pending. When the change is not from a launch and the gamepad state is not
 * 1, it tears down the tools, menu, cursor and training and reports the event. Otherwise it
 * forwards the code to onPkgChanged.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tormeren.gamehelper.GamepadState;

class StateChangeHandler extends Handler {
   final FloatingWindow window;

   StateChangeHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      if(!FloatingConfig.launchPackage.equals(this.window.pendingPkg) || message.what >= 0) {
         if(!FloatingConfig.launchPackage.equals(this.window.pendingPkg)) {
            this.window.helperPending = true;
         }

         // Recorded after the comparisons above, so the next message is compared against this
         // package.
         this.window.pendingPkg = FloatingConfig.launchPackage;
         if(!this.window.fromLaunch && GamepadState.connected != 1) {
            this.window.stopToolsByState();
            this.window.stopFloatingMenuState();
            this.window.refreshOverlayState();
            this.window.showHelperPanel();
            this.window.stopHelperTask();
            this.window.stopCursor();
            this.window.endSgameTraining();
            FloatingConfig.debugMode = false;
            this.window.reportEventStat(false, this.window.pendingPkg, message.what);
         } else {
            if(message.what == 5) {
               // Only code 5 sends a frame update before the package change is reported.
               this.window.sendUpdateFrame();
            }

            this.window.onPkgChanged(message.what, this.window.pendingPkg);
         }
      }

   }
}
