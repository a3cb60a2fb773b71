/*
 * Parcelable creator for LiveConfiguration: rebuilds an instance through its Parcel constructor,
 * and newArray returns an array of i null slots.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveConfigurationCreator implements Parcelable.Creator<LiveConfiguration> {
    @Override
    public LiveConfiguration createFromParcel(Parcel parcel) {
        return new LiveConfiguration(parcel);
    }

    @Override
    public LiveConfiguration[] newArray(int i) {
        return new LiveConfiguration[i];
    }
}
