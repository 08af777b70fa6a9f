/*
 * Copies the subfolders of two source folders into the shared storage root. Subfolders of the data
 * folder go to Android/data and subfolders of the obb folder go to Android/obb, all within one run
 * call. The two passes are independent, so a missing or non-directory source skips only its own
 * pass. Only directories are copied; plain files at the top level of either folder are left out.
 */
package com.game.motionelf.control;

import android.util.Log;

import com.android.motionelf.DebugFlags;
import com.common.util.HallUtils;
import com.tormeren.gamehelper.AppState;

import java.io.File;

/**
 * 数据复制
 */
class DataCopyRunnable implements Runnable {
    final DownloadManager manager;
    private final File dataDir;
    private final File obbDir;

    DataCopyRunnable(DownloadManager manager, File data, File obb) {
        this.manager = manager;
        dataDir = data;
        obbDir = obb;
    }

    @Override
    public void run() {
        // The exists and isDirectory checks let a missing data folder skip this pass quietly, and
        // the obb pass below still runs.
        if (dataDir.exists() && dataDir.isDirectory()) {
            File list[] = dataDir.listFiles();
            // listFiles can return null on an I/O error, so the null test in the loop condition
            // ends the pass instead of throwing.
            for (int i = 0; list != null && i < list.length; i++) {
                // Each child directory is handed whole to copyDirectory with Android/data as the
                // target, and top-level files are skipped.
                if (list[i].isDirectory()) {
                    HallUtils.copyDirectory(list[i].getPath(),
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

        // This is the same pass as above for the obb folder, with Android/obb as the target.
        if (obbDir.exists() && obbDir.isDirectory()) {
            File list[] = obbDir.listFiles();
            for (int i = 0; list != null && i < list.length; i++) {
                if (list[i].isDirectory()) {
                    HallUtils.copyDirectory(list[i].getPath(),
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
