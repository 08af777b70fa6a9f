/*
 * Click listener holding the VerticalViewPager it was constructed with.
 */
package com.game.motionelf.view;

import android.view.View;

class PagerClickListener implements View.OnClickListener {
    final VerticalViewPager pager;

    PagerClickListener(VerticalViewPager verticalPager) {
        this.pager = verticalPager;
    }

    @Override
    public void onClick(View v) {
    }
}
