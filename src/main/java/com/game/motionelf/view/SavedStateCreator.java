/*
 * Parcelable creator callbacks for VerticalViewPager.SavedState. createFromParcel rebuilds a state
 * from a Parcel using the given ClassLoader, and newArray allocates a typed array of the requested
 * size. Both interface methods forward to typed helper methods.
 */
package com.game.motionelf.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {
    SavedStateCreator() {
    }

    public VerticalViewPager.SavedState createFromParcelTyped(Parcel in, ClassLoader loader) {
        return new VerticalViewPager.SavedState(in, loader);
    }

    public VerticalViewPager.SavedState[] newSavedStateArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }

    @Override
    public VerticalViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return createFromParcelTyped(in, loader);
    }

    @Override
    public VerticalViewPager.SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }
}
