/*
 * Android Parcelable creator that rebuilds a BufferConfiguration through its Parcel constructor
 * and allocates arrays of the requested length.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

final class BufferConfigurationCreator implements Parcelable.Creator<BufferConfiguration> {
    BufferConfigurationCreator() {
    }

    @Override
    public BufferConfiguration createFromParcel(Parcel parcel) {
        return new BufferConfiguration(parcel);
    }

    @Override
    public BufferConfiguration[] newArray(int i) {
        return new BufferConfiguration[i];
    }
}
