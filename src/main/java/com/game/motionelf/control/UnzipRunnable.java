package com.game.motionelf.control;

import com.common.util.HallUtils;
import com.tormeren.gamehelper.AppState;

/**
 * 解压数据包后置完成标志
 */
class UnzipRunnable implements Runnable {
    final DownloadManager manager;
    private final String path;

    UnzipRunnable(DownloadManager manager, String path) {
        this.manager = manager;
        this.path = path;

    }

    @Override
    public void run() {
        // The flag is set only after unzipDataPack returns; if it throws, pathTaskDone stays false.
        HallUtils.unzipDataPack(path);
        // unzipDataPack catches its own IOException, so a failed unzip still sets the flag.
        AppState.pathTaskDone = true;
    }
}
