/*
 * Rebuilds VideoTrackQuality objects for the Android Parcel framework by handing the Parcel to the
 * class's Parcel constructor, and allocates empty typed arrays of the requested size.
 */
package com.branovex.android.player.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs VideoTrackQuality.CREATOR through its Parcel constructor.
 */
final class VideoTrackQualityCreator implements Parcelable.Creator<VideoTrackQuality> {

    @Override
    public VideoTrackQuality createFromParcel(Parcel source) {
        return new VideoTrackQuality(source);
    }

    @Override
    public VideoTrackQuality[] newArray(int size) {
        return new VideoTrackQuality[size];
    }
}
