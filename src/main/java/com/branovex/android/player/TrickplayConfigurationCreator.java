/*
 * Android Parcelable creator that rebuilds a TrickplayConfiguration through its Parcel constructor
 * and allocates arrays of the requested length.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

final class TrickplayConfigurationCreator implements Parcelable.Creator<TrickplayConfiguration> {
    TrickplayConfigurationCreator() {
    }

    @Override
    public TrickplayConfiguration createFromParcel(Parcel parcel) {
        return new TrickplayConfiguration(parcel);
    }

    @Override
    public TrickplayConfiguration[] newArray(int i) {
        return new TrickplayConfiguration[i];
    }
}
