/*
 * Shows cursor mode 10 for tutorial step 1 or mode 11 for step 2, then resets the step to 0 so
 * each request is shown once. Any other step does nothing.
 */
package com.tormeren.floating;

class TutorialRunnable implements Runnable {
   final FloatingWindow window;

   TutorialRunnable(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      if(this.window.sgameTutorialStep == 1) {
         this.window.showCursorMode(10);
         this.window.sgameTutorialStep = 0;
      } else if(this.window.sgameTutorialStep == 2) {
         this.window.showCursorMode(11);
         this.window.sgameTutorialStep = 0;
      }

   }
}
