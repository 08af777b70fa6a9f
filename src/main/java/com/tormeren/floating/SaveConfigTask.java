/*
 * Saves one downloaded config into the local config directory under a prefixed name. The outcome
 * goes to downHandler, which notifies the page and starts the next download.
 */
package com.tormeren.floating;

import android.os.Environment;
import android.os.Message;

import java.io.File;

class SaveConfigTask implements Runnable {
	final ActivityX5WebView x5Context;
	private final String mConfigPath;
	private final String mConfigName;

	SaveConfigTask(ActivityX5WebView activitywebview, String mconfigname,
			String mconfigpath) {
		x5Context = activitywebview;
		mConfigName = mconfigname;
		mConfigPath = mconfigpath;
	}

	@Override
	public void run() {
		String rootPath = new File(Environment.getExternalStorageDirectory(),
				"/Android/data/com.android.motionelf/cfg/").getPath();
		String configName = mConfigName.replace(".cfg", "");
		// Every ".cfg" is removed from the name before the prefix and the ".x9.cfg" suffix are
		// added; for example, prefix p and name a.cfg give p.a.x9.cfg.
		String newName = String.format("%s.%s.x9.cfg", x5Context.configPrefix, configName);
		boolean result = ConfigFileHelper.save(mConfigPath, rootPath, newName);
		Message msg = new Message();
		// The original name, not the saved one, is what the page receives.
		msg.obj = mConfigName;
		if (result) {
			msg.what = 0;
		} else {
			msg.what = 1;
		}
		x5Context.downHandler.sendMessage(msg);

	}
}
