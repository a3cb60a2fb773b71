/*
 * Parcelable creator that rebuilds a RetryConfiguration through its Parcel constructor. newArray
 * returns an array of the requested size with every slot null.
 */
package com.branovex.android.network;

import android.os.Parcel;
import android.os.Parcelable;

final class RetryConfigurationCreator implements Parcelable.Creator<RetryConfiguration> {
    RetryConfigurationCreator() {
    }

    @Override
    public RetryConfiguration createFromParcel(Parcel in) {
        return new RetryConfiguration(in);
    }

    @Override
    public RetryConfiguration[] newArray(int size) {
        return new RetryConfiguration[size];
    }
}
