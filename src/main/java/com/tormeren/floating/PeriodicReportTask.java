package com.tormeren.floating;

/**
 * Reports the current game's play time and schedules the next report a minute later.
 */
class PeriodicReportTask implements Runnable {
   final FloatingWindow window;

   PeriodicReportTask(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      // A task posted by an earlier window stops here, so only the current instance reports and
      // reschedules.
      if(FloatingWindow.instance == this.window) {
         this.window.reportPeriodTime();
         this.window.sendPeriodicReport();
      }
   }
}
