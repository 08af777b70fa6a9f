/*
 * Shows the permission hint panel when run, or nothing if the service holds none then.
 */
package com.tormeren.floating;

class PermissionPanelShowTask implements Runnable {
   final FloatingWindow window;

   PermissionPanelShowTask(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      if(this.window.permissionPanel != null) {
         this.window.permissionPanel.show();
      }
   }
}
