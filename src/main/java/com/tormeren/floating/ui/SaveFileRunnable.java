/*
 * Performs the save in the background. It copies the source config into the cfg folder on external
 * storage under a package-prefixed name and refreshes that file. It then waits one second and
 * reports to the dialog's handler with what 0 on success or 1 on failure, with the ConfigInfo as
 * obj.
 */
package com.tormeren.floating.ui;

import android.os.Environment;
import android.os.Message;

import com.tormeren.floating.FileUtils;

import java.io.File;

class SaveFileRunnable implements Runnable {
    final ConfigSaveDialog dialog;

    SaveFileRunnable(ConfigSaveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        String cfgPath = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/").getPath();
        // Final name is packageName, a dot, then fileName; for example "p" and "a.x9.cfg" give
        // "p.a.x9.cfg".
        String fullPath = dialog.packageName + "." + dialog.fileName;
        boolean result = FileUtils.saveFile(dialog.sourcePath, cfgPath, fullPath);
        // The refresh runs whether or not saveFile succeeded.
        FileUtils.refreshFile(cfgPath, fullPath);
        try {
            // The wait only delays the result message; an interrupt is printed and the message is
            // still sent.
            Thread.sleep(1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message msg = new Message();
        msg.obj = dialog.config;
        if (result) {
            msg.what = 0;
            dialog.handler.sendMessage(msg);
        } else {
            msg.what = 1;
            dialog.handler.sendMessage(msg);
        }
    }
}
