package com.mobile.activity;

class RawDataRunnable implements Runnable {
    final GamepadReceiver receiver;

    RawDataRunnable(GamepadReceiver receiver) {
        this.receiver = receiver;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Several reports may arrive before the UI thread runs; the newest one is shown once.
        mobile_activity_gamepad_test_key activity = this.receiver.activity;
        if (activity.hasNewData) {
            // The flag is cleared before onRawData, so a report that arrives during that call
            // leaves it true for the next run.
            activity.hasNewData = false;
            activity.onRawData(activity.rawData);
        }
    }
}
