package com.mobile.activity;

class PeriodicTask implements Runnable {
    final mobile_activity_gamepad_test_key activity;

    PeriodicTask(mobile_activity_gamepad_test_key activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Ticks once a second and fires the periodic callback every fifth tick until stopped.
        while (!this.activity.stopped) {
            // The first callback comes about five seconds after tickCount reaches 0. The callback
            // runs on whatever thread runs this task, not on the UI thread.
            if (this.activity.tickCount >= 5) {
                this.activity.tickCount = 0;
                this.activity.onPeriodicTick();
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // An interrupt does not end the loop; only the stopped flag does.
                e.printStackTrace();
            }
            this.activity.tickCount++;
        }
    }
}
