/*
 * Rebuilds CatchupConfiguration instances from a Parcel through the constructor that reads it, and
 * allocates typed arrays for Android's Parcelable machinery.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

final class CatchupConfigurationCreator implements Parcelable.Creator<CatchupConfiguration> {

    @Override
    public CatchupConfiguration createFromParcel(Parcel parcel) {
        return new CatchupConfiguration(parcel);
    }

    @Override
    public CatchupConfiguration[] newArray(int size) {
        return new CatchupConfiguration[size];
    }
}
