/*
 * Copies the bundled asset cfg/test_keymapping.cfg to test_keymapping.x9.cfg in a cfg folder on
 * external storage, creating the folder if needed and replacing any earlier copy each time it
 * runs.
 */
package com.game.motionelf;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 复制配置文件的异步线程。
 */
class ConfigCopyTask implements Runnable {

	/**
	 * 应用实例。
	 */
    final ApplicationApp app;

    /**
     * 初始化异步线程。
     * @param app 应用实例。
     */
    ConfigCopyTask(ApplicationApp app) {
        this.app = app;
    }

	@Override
	public void run() {

		File cfgDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/");
		if (!cfgDir.exists()) {
			cfgDir.mkdirs();
		}

		File cfgFile = new File(Environment.getExternalStorageDirectory()+ "/Android/data/com.android.motionelf/cfg/test_keymapping.x9.cfg");
		if (cfgFile.exists()) {
			cfgFile.delete();
		}
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			inputStream = this.app.getAssets().open("cfg/test_keymapping.cfg");
			outputStream = new FileOutputStream(cfgFile);
			// Copies in 1 KB chunks; read returns -1 at the end of the asset, which ends the loop.
			byte[] buffer = new byte[1024];
			int n;
			while ( (n = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, n);
			}
			inputStream.close();
			outputStream.close();
		}
		catch (Exception e) {
			// On any failure the stack trace is printed and both streams are closed quietly; a
			// partly written target file stays in place.
			e.printStackTrace();
			try {
				if (inputStream != null) inputStream.close();
				if (outputStream != null) outputStream.close();
			} catch (Exception e2) {
			}
		}
	}
}
