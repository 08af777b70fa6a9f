/*
 * Shows the three-finger hint panel when run, reading the panel field without a null check.
 */
package com.tormeren.floating;

class ThreeFingerPanelShowTask implements Runnable {
   final FloatingWindow window;

   ThreeFingerPanelShowTask(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      this.window.threeFingerPanel.show();
   }
}
