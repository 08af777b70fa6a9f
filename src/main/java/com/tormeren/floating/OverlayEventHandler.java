/*
 * Maps overlay message codes to window actions: showing or resuming the overlay, pushing a frame
 * update with a package change, and resetting, stopping or opening a page for the training
 * session.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class OverlayEventHandler extends Handler {
   final FloatingWindow window;

   OverlayEventHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 0) {
         this.window.showOverlayMode(0);
      } else if(message.what == 1) {
         this.window.resumeOverlay();
      } else if(message.what == 2) {
         this.window.sendUpdateFrame();
         // Codes 2 and 3 both report the package change with mode 2, not with their own code.
         this.window.onPkgChanged(2, FloatingConfig.launchPackage);
      } else if(message.what == 3) {
         this.window.sendUpdateFrame();
         this.window.onPkgChanged(2, FloatingConfig.launchPackage);
         // Code 3 also schedules a helper reactivation one second later, but only when a helper
         // exists and is showing.
         if(this.window.helperController != null && this.window.helperController.isShowing()) {
            this.window.overlayEventHandler.postDelayed(new HelperRefreshTask(this), 1000L);
         }

      } else if(message.what == 100) {
         if(this.window.sgameTraining != null) {
            // Reset runs before start, so a restarted session begins from a fresh state; with no
            // session, codes 100 and 400 do nothing.
            this.window.sgameTraining.reset();
            this.window.sgameTraining.start();
         }

      } else if(message.what == 400) {
         if(this.window.sgameTraining != null) {
            this.window.sgameTraining.stop();
         }

      } else if(message.what == 500) {
         this.window.showPageFor("http://www.vendor.example/a/u.php?u=1508466037");
      }
   }
}
