/*
 * Parcelable holder of analytics fields. writeToParcel writes persistent as one byte, then
 * contentId, sourceName, sequenceNumber and extras. The Parcel constructor reads them back in that
 * order, so the two must change together. CREATOR lets Android rebuild instances from a Parcel.
 */
package com.branovex.analytics;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Analytics metadata that can be written to and read from a {@link Parcel}.
 */
public class AnalyticsMetaData implements android.os.Parcelable {

    public static final Creator<AnalyticsMetaData> CREATOR = new AnalyticsMetaDataCreator();

    public final boolean persistent;

    public final String contentId;

    public String sourceName;

    public int sequenceNumber;

    public final Bundle extras;

    protected AnalyticsMetaData(Parcel in) {
        // Any byte other than 1 reads back as false.
        persistent = in.readByte() == 1;
        contentId = in.readString();
        sourceName = in.readString();
        sequenceNumber = in.readInt();
        extras = in.readBundle(AnalyticsMetaData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (persistent ? 1 : 0));
        dest.writeString(contentId);
        dest.writeString(sourceName);
        dest.writeInt(sequenceNumber);
        dest.writeBundle(extras);
    }
}
