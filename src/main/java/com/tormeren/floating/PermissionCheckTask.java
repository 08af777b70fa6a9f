package com.tormeren.floating;

/**
 * Asks the gamepad service to check the floating-window permission for a training game whose
 * permission tutorial has not been done.
 */
class PermissionCheckTask implements Runnable {
   final FloatingWindow window;

   PermissionCheckTask(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      // The check itself is in sendPermissionCheck; this runs it when posted.
      this.window.sendPermissionCheck();
   }
}
