/*
 * One click listener for four StrategyWindow controls, told apart by comparing the clicked view
 * with each field, and every branch first hides the window. The more and category branches send
 * message 13 with a URL to the window's handler. The category and no-again branches can mark the
 * launch package's strategy as done, and each branch logs a stats event.
 */
package com.tormeren.floating;

import android.os.Message;
import android.view.View;

import com.tormeren.gamehelper.FloatingUtils;
import com.tormeren.gamehelper.StatsLogger;

class StrategyButtonListener implements View.OnClickListener {
	StrategyButtonListener(StrategyWindow strategyWindow) {
		this.strategyWindow = strategyWindow;
	}

	final StrategyWindow strategyWindow;

	@Override
	public void onClick(View v) {
		Message message;
		if (v == this.strategyWindow.closeButton) {
			this.strategyWindow.hide();
			StatsLogger.log(10001, "关闭");
		}

		if (v == this.strategyWindow.moreButton) {
			this.strategyWindow.hide();
			message = new Message();
			message.what = 13;
			// The suffix begins with &, so it joins a query string already present in the URL.
			message.obj = this.strategyWindow.moreUrl + "&hidden=1";
			this.strategyWindow.handler.sendMessage(message);
			StatsLogger.log(10001, "更多攻略");
		}

		if (v == this.strategyWindow.categoryButton) {
			this.strategyWindow.hide();
			// Only the first item marks the strategy as done for the current launch package, so other
			// items can still be shown again.
			if (this.strategyWindow.selectedIndex == 0)
				FloatingUtils.markStrategyDone(FloatingConfig.launchPackage);

			message = new Message();
			message.what = 13;
			message.obj = ((StrategyItem) this.strategyWindow.items.get(this.strategyWindow.selectedIndex)).getDetailUrl()
					+ "&hidden=1";
			this.strategyWindow.handler.sendMessage(message);
			// The log uses the first two title characters, so every title must have at least two.
			StatsLogger.log(10001,
					((StrategyItem) this.strategyWindow.items.get(this.strategyWindow.selectedIndex)).getTitle()
							.substring(0, 2) + "-查看详情");
		}

		if (v == this.strategyWindow.noAgainLayout) {
			this.strategyWindow.hide();
			FloatingUtils.markStrategyDone(FloatingConfig.launchPackage);
			StatsLogger.log(10001, "不再提示");
		}
	}
}
