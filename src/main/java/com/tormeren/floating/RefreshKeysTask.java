/*
 * Runnable that calls refreshKeys on one overlay; activate posts it delayed in test mode.
 */
package com.tormeren.floating;

class RefreshKeysTask implements Runnable {
	RefreshKeysTask(final GamepadKeyOverlay gamepadKeyOverlay) {
		this.overlay = gamepadKeyOverlay;
	}

	final GamepadKeyOverlay overlay;

	@Override
	public void run() {
		overlay.refreshKeys();
	}
}
