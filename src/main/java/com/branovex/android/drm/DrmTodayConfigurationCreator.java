/*
 * Parcelable creator for DrmTodayConfiguration, held by its CREATOR field; it reads an instance
 * back through the package-private Parcel constructor.
 */
package com.branovex.android.drm;

import android.os.Parcel;
import android.os.Parcelable;

final class DrmTodayConfigurationCreator implements Parcelable.Creator<DrmTodayConfiguration> {

    @Override
    public DrmTodayConfiguration createFromParcel(Parcel source) {
        return new DrmTodayConfiguration(source);
    }

    @Override
    public DrmTodayConfiguration[] newArray(int size) {
        return new DrmTodayConfiguration[size];
    }
}
