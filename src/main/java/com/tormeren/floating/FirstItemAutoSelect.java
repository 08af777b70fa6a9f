/*
 * Runnable that selects the first row of the strategy list automatically.
 */
package com.tormeren.floating;

class FirstItemAutoSelect implements Runnable {

	FirstItemAutoSelect(final StrategyWindow strategyWindow) {
		this.strategyWindow = strategyWindow;
	}

	final StrategyWindow strategyWindow;

	@Override
	public void run() {
		// Set before the click so the listener skips logging this selection; the adapter must hold
		// at least one row.
		this.strategyWindow.loaded = true;
		this.strategyWindow.strategyList.performItemClick(strategyWindow.strategyList.getAdapter()
				.getView(0, strategyWindow.strategyList, null), 0, 0L);
	}
}
