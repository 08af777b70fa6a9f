/*
 * Checks whether a package with one fixed name is installed. If it is, the package is launched
 * through FloatingUtils.launchGame; otherwise a long toast asks the user to download it and the
 * activity's web view loads a download page.
 */
package com.tormeren.floating;

import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.tormeren.gamehelper.FloatingUtils;

import java.util.List;

class InstallCheckTask implements Runnable {
	InstallCheckTask(final ActivityUpYunSync activityUpYunSync) {
		this.activity = activityUpYunSync;
	}

	final ActivityUpYunSync activity;

	@Override
	public void run() {
		int i = 0;
		try {
			final List<PackageInfo> packages = activity.getPackageManager()
					.getInstalledPackages(0);
			if ((packages != null) && (packages.size() > 0))
				for (int j = 0;; j++) {
					if (j >= packages.size())
						break;
					final PackageInfo localPackageInfo = (PackageInfo) packages
							.get(j);
					if ((localPackageInfo == null)
							|| (localPackageInfo.packageName == null)
							|| (!localPackageInfo.packageName
									.equals("no.nordicsemi.android.nrftoolbox")))
						continue;
					i = 1;
					break;
				}
		} catch (Exception localException) {
		}
		if (i != 0) {
			FloatingUtils.launchGame(activity,
					"no.nordicsemi.android.nrftoolbox");
			return;
		} else {
			Toast.makeText(activity, "您还没有安装，请先下载", Toast.LENGTH_LONG).show();
			activity.webView.loadUrl("http://www.vendor.example/download/");
			return;
		}
	}
}
