/*
 * Callback receiving the previous and the new PagerAdapter of a pager.
 */
package com.game.motionelf.view;

import android.support.v4.view.PagerAdapter;

interface OnPagesChangedListener {
    void onPagesChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
