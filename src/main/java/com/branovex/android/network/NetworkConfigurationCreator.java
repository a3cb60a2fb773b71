/*
 * Parcelable creator that rebuilds a NetworkConfiguration through its Parcel constructor. newArray
 * returns an array of the requested size with every slot null.
 */
package com.branovex.android.network;

import android.os.Parcel;
import android.os.Parcelable;

final class NetworkConfigurationCreator implements Parcelable.Creator<NetworkConfiguration> {
    NetworkConfigurationCreator() {
    }

    @Override
    public NetworkConfiguration createFromParcel(Parcel in) {
        return new NetworkConfiguration(in);
    }

    @Override
    public NetworkConfiguration[] newArray(int size) {
        return new NetworkConfiguration[size];
    }
}
