/*
 * When run, logs stats event 118 with a fixed label followed by the current launch package.
 */
package com.tormeren.floating;

import com.tormeren.gamehelper.StatsLogger;

class StartLogRunnable implements Runnable {
   final FloatingWindow window;

   StartLogRunnable(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      StatsLogger.log(118, "启动:" + FloatingConfig.launchPackage);
   }
}
