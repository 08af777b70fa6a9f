package com.game.motionelf.control;

import com.common.util.AppUtils;
import com.tormeren.gamehelper.AppState;

/**
 * 处理路径后置完成标志
 */
class PathRunnable implements Runnable {
    final DownloadManager manager;
    private final String path;

    PathRunnable(DownloadManager manager, String p) {
        this.manager = manager;
        path = p;

    }

    @Override
    public void run() {
        // The flag is set only after unzipDataPack returns; if it throws, pathTaskDone stays false.
        AppUtils.unzipDataPack(path);
        AppState.pathTaskDone = true;
    }
}
