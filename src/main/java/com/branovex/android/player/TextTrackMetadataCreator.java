/*
 * Android Parcelable creator that rebuilds a TextTrackMetadata through its Parcel constructor and
 * allocates arrays of the requested length.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

final class TextTrackMetadataCreator implements Parcelable.Creator<TextTrackMetadata> {
    TextTrackMetadataCreator() {
    }

    @Override
    public TextTrackMetadata createFromParcel(Parcel parcel) {
        return new TextTrackMetadata(parcel);
    }

    @Override
    public TextTrackMetadata[] newArray(int i) {
        return new TextTrackMetadata[i];
    }
}
