// Stand-in for ExoPlayer 2.8's Metadata.
package com.google.android.exoplayer2.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** A list of metadata entries. */
public final class Metadata implements Parcelable {

    /** One metadata entry. */
    public interface Entry extends Parcelable {
    }

    private final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries == null ? new Entry[0] : entries;
    }

    public int length() {
        return entries.length;
    }

    public Entry get(int index) {
        return entries[index];
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Metadata && Arrays.equals(entries, ((Metadata) obj).entries);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(entries);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entries.length);
        for (Entry entry : entries) {
            dest.writeParcelable(entry, 0);
        }
    }

    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel in) {
            Entry[] entries = new Entry[in.readInt()];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = in.readParcelable(Entry.class.getClassLoader());
            }
            return new Metadata(entries);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };
}
