/*
 * Decelerating interpolator computing 1 + (t - 1)^5, so t = 0.5 maps to 0.96875.
 */
package com.game.motionelf.view;

import android.view.animation.Interpolator;

class DecelerateQuartInterpolator implements Interpolator {
    DecelerateQuartInterpolator() {
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return ((((t * t) * t) * t) * t) + 1.0f;
    }
}
