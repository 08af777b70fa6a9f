/*
 * Receives the vertical scroll offset reported by TVScrollView and ScrollHandler.
 */
package com.tormeren.layout;

public interface OnScrollListener {
	void onScrollChanged(int scrollY);
}
