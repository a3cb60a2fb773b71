/*
 * Lets Android's Parcel machinery rebuild SideloadedTrack objects through their Parcel constructor
 * and allocate typed arrays of them.
 */
package com.branovex.android.player.models;

import android.os.Parcel;
import android.os.Parcelable;

final class SideloadedTrackCreator implements Parcelable.Creator<SideloadedTrack> {
    @Override
    public SideloadedTrack createFromParcel(Parcel in) {
        return new SideloadedTrack(in);
    }

    @Override
    public SideloadedTrack[] newArray(int size) {
        return new SideloadedTrack[size];
    }
}
