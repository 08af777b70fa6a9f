/*
 * Callback passed to QbSdk.initX5Environment by ApplicationApp; both methods have empty bodies, so
 * the outcome of the setup changes nothing here.
 */
package com.game.motionelf;

import com.tencent.smtt.sdk.QbSdk;

class X5InitCallback implements QbSdk.PreInitCallback{

	final ApplicationApp app;

	X5InitCallback(ApplicationApp app) {
		this.app = app;
	}

	@Override
	public void onCoreInitFinished() {
	}

	/**
	 * x5内核初始化完成的回调。
	 */
	@Override
	public void onViewInitFinished(boolean isX5Core) {
	}
}
