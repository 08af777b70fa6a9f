package com.game.motionelf.control;

import android.util.Log;

import com.android.motionelf.DebugFlags;
import com.common.util.AppUtils;
import com.tormeren.gamehelper.AppState;

import java.io.File;

/**
 * 数据复制
 */
class DataCopyRunnable implements Runnable {
    final DownloadManager manager;
    private final File sourceDir;
    private final File obbDir;

    DataCopyRunnable(DownloadManager manager, File data, File obb) {
        this.manager = manager;
        sourceDir = data;
        obbDir = obb;
    }

    @Override
    public void run() {
        File dataPath = sourceDir;
        File obbPath = obbDir;

        // Only the direct subdirectories of the source are copied into <storageRoot>/Android/data.
        // Plain files at the top level are skipped.
        if (dataPath.exists() && dataPath.isDirectory()) {
            File list[] = dataPath.listFiles();
            for (int i = 0; list != null && i < list.length; i++) {
                if (list[i].isDirectory()) {
                    AppUtils.copyDirectory(list[i].getPath(),
                            AppState.storageRoot
                                    + "/Android/data");
                    if (DebugFlags.logEnabled) {
                        Log.e("copy data dir",
                                "From :" + list[i].getPath() + " To "
                                        + AppState.storageRoot
                                        + "/Android/data");
                    }
                }
            }
        }

        // Same rules as the data pass, into Android/obb; this pass runs after the data pass on the
        // same thread.
        if (obbPath.exists() && obbPath.isDirectory()) {
            File list[] = obbPath.listFiles();
            for (int i = 0; list != null && i < list.length; i++) {
                if (list[i].isDirectory()) {
                    AppUtils.copyDirectory(list[i].getPath(),
                            AppState.storageRoot
                                    + "/Android/obb");
                    if (DebugFlags.logEnabled) {
                        Log.e("copy obb dir",
                                "From :" + list[i].getPath() + " To "
                                        + AppState.storageRoot
                                        + "/Android/obb");
                    }
                }
            }
        }
    }
}
