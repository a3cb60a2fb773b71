package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * The URL and label of a sideloaded text track, carried in the metadata of its format.
 */
class TextTrackMetadata implements Metadata.Entry {
    public static final Parcelable.Creator<TextTrackMetadata> CREATOR = new TextTrackMetadataCreator();
    public final String url;
    public final String label;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The write order, url then label, must match the order the Parcel constructor reads them
        // in.
        dest.writeString(this.url);
        dest.writeString(this.label);
    }

    TextTrackMetadata(String url, String label) {
        this.url = url;
        this.label = label;
    }

    TextTrackMetadata(Parcel parcel) {
        this.url = parcel.readString();
        this.label = parcel.readString();
    }
}
