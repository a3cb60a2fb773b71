/*
 * Connects ThumbnailDataTrack to Android parceling: createFromParcel calls the track's Parcel
 * constructor and newArray allocates a typed array.
 */
package com.branovex.android.player.models;

import android.os.Parcel;
import android.os.Parcelable;

final class ThumbnailDataTrackCreator implements Parcelable.Creator<ThumbnailDataTrack> {
    @Override
    public ThumbnailDataTrack createFromParcel(Parcel source) {
        return new ThumbnailDataTrack(source);
    }

    @Override
    public ThumbnailDataTrack[] newArray(int size) {
        return new ThumbnailDataTrack[size];
    }
}
