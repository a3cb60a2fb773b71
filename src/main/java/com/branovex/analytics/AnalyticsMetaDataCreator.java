/*
 * Parcelable.Creator for AnalyticsMetaData that delegates to its Parcel constructor; newArray
 * returns an array of nulls of the requested size.
 */
package com.branovex.analytics;

import android.os.Parcel;
import android.os.Parcelable;

final class AnalyticsMetaDataCreator implements Parcelable.Creator<AnalyticsMetaData> {
    @Override
    public AnalyticsMetaData createFromParcel(Parcel in) {
        return new AnalyticsMetaData(in);
    }

    @Override
    public AnalyticsMetaData[] newArray(int size) {
        return new AnalyticsMetaData[size];
    }
}
