/*
 * Parcelable creator for DrmConfiguration; it rebuilds an instance through the protected Parcel
 * constructor and allocates typed arrays when asked.
 */
package com.branovex.android.drm;

import android.os.Parcel;
import android.os.Parcelable;

final class DrmConfigurationCreator implements Parcelable.Creator<DrmConfiguration> {

    @Override
    public DrmConfiguration createFromParcel(Parcel source) {
        return new DrmConfiguration(source);
    }

    @Override
    public DrmConfiguration[] newArray(int size) {
        return new DrmConfiguration[size];
    }
}
