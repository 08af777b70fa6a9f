package com.game.motionelf.manager;

import android.content.Context;

import com.tormeren.gamehelper.AppConfig;
import com.tormeren.gamehelper.FloatingUtils;

/**
 * Switches on the phone's key-mapping driver once per process.
 */
public class ActivationManager {

    private static ActivationManager instance;

    /**
     * Created on first use; every later call returns the same object.
     */
    public static ActivationManager getInstance() {
        if (instance == null) {
            instance = new ActivationManager();
        }
        return instance;
    }

    /** Gives the driver helpers the context they start the driver from. */
    public void init(Context context) {
        // The context is kept in a static field and replaces any context given earlier.
        AppConfig.context = context;
    }

    /** Asks the key-mapping driver to start mapping. */
    public void start() {
        FloatingUtils.startKeyMapping();
    }
}
