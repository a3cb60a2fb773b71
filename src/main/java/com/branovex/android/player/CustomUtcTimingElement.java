/*
 * Immutable Parcelable holding a scheme URI, a value and a force flag. The protected constructor
 * reads them from a Parcel, and writeToParcel writes them back in the same order.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

public final class CustomUtcTimingElement implements Parcelable {

    public static final Creator<CustomUtcTimingElement> CREATOR = new CustomUtcTimingElementCreator();

    public final String schemeIdUri;
    public final String value;
    public final boolean force;

    protected CustomUtcTimingElement(Parcel in) {
        this.schemeIdUri = in.readString();
        this.value = in.readString();
        // force travels as a byte; writeToParcel writes 1 or 0, and any non-zero byte reads back
        // as true.
        this.force = in.readByte() != 0;
    }

    @Override
    public String toString() {
        return schemeIdUri + ", " + value + ", force=" + force;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schemeIdUri);
        dest.writeString(this.value);
        dest.writeByte((byte) (this.force ? 1 : 0));
    }

}
