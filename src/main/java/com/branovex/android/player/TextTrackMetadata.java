package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.Metadata;

class TextTrackMetadata implements Metadata.Entry {
    public static final Parcelable.Creator<TextTrackMetadata> CREATOR = new TextTrackMetadataCreator();
    public final String id;
    public final String value;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The write order, id then value, must match the order the Parcel constructor reads them
        // in.
        dest.writeString(this.id);
        dest.writeString(this.value);
    }

    TextTrackMetadata(String id, String value) {
        this.id = id;
        this.value = value;
    }

    TextTrackMetadata(Parcel parcel) {
        this.id = parcel.readString();
        this.value = parcel.readString();
    }
}
