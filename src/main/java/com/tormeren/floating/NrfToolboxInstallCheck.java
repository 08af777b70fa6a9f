/*
 * Checks whether a fixed package is installed by scanning the installed-package list. If it is
 * found, the app is launched through FloatingUtils; otherwise a toast is shown and a download page
 * is loaded in the activity's WebView.
 */
package com.tormeren.floating;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.tormeren.gamehelper.FloatingUtils;

import java.util.List;

class NrfToolboxInstallCheck implements Runnable {
	final ActivityX5WebView x5Context;

	NrfToolboxInstallCheck(ActivityX5WebView activitywebview) {
		x5Context = activitywebview;
	}

	@Override
	public void run() {
		boolean installed = false;
		// Any failure while querying packages is swallowed and treated as not installed.
		try {
			PackageManager packages = x5Context.getPackageManager();
			List<PackageInfo> packageInfo = packages.getInstalledPackages(0);
			if (packageInfo != null
					&& packageInfo.size() > 0) {
				for (int i = 0; i < packageInfo.size(); i++) {
					PackageInfo pi = packageInfo.get(i);
					if (pi != null && pi.packageName != null
							&& pi.packageName.equals("no.nordicsemi.android.nrftoolbox")) {
						installed = true;
					}
				}
			}
		} catch (Exception e) {

		}
		if (installed) {
			FloatingUtils.launchGame(x5Context, "no.nordicsemi.android.nrftoolbox");
		} else {
			Toast.makeText(x5Context, "您还没有安装，请先下载", Toast.LENGTH_LONG).show();
			x5Context.webView.loadUrl("http://www.vendor.example/download/");
		}

	}
}
