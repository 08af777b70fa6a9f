/*
 * A Runnable that shows the window's developmentPanel, so the showing can be posted to run later.
 */
package com.tormeren.floating;

class DevelopmentPanelShowTask implements Runnable {
   final FloatingWindow window;

   DevelopmentPanelShowTask(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      this.window.developmentPanel.show();
   }
}
