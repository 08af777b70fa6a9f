package com.android.motionelf;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the gamepad service and key-mapping driver that runs on a real phone (a device,
 * not rebuilt here). It only lets the app start it; what it would send, host.Device sends.
 */
public class FloatingWindow extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
