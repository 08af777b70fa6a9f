/*
 * Callback contract for page scroll state changes, scroll offsets and page selection.
 */
package com.game.motionelf.view;

public interface OnPageScrollListener {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float offset, int offsetPixels);

    void onPageSelected(int position);
}
