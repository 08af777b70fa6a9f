/*
 * Toggles the floating menu, then refreshes its contents if a menu exists after the toggle.
 */
package com.tormeren.floating;

class ShowMenuTask implements Runnable {
   final FloatingWindow window;

   ShowMenuTask(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      this.window.toggleFloatingMenu();
      if(this.window.floatingMenu != null) {
         this.window.floatingMenu.update();
      }

   }
}
