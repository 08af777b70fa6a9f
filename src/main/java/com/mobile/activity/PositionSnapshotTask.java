/*
 * Records the current screen positions of both stick views as their origins, then copies them into
 * the current positions. positionsReady is set only after all eight fields are filled, and
 * GamepadReceiver handles broadcasts only once it is set.
 */
package com.mobile.activity;

class PositionSnapshotTask implements Runnable {
    final mobile_activity_gamepad_test_key activity;

    PositionSnapshotTask(mobile_activity_gamepad_test_key activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.leftOriginX = this.activity.leftStick.getX();
        this.activity.leftOriginY = this.activity.leftStick.getY();
        this.activity.rightOriginX = this.activity.rightStick.getX();
        this.activity.rightOriginY = this.activity.rightStick.getY();
        this.activity.leftCurrentX = this.activity.leftOriginX;
        this.activity.leftCurrentY = this.activity.leftOriginY;
        this.activity.rightCurrentX = this.activity.rightOriginX;
        this.activity.rightCurrentY = this.activity.rightOriginY;
        this.activity.positionsReady = true;
    }
}
