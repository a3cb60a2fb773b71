/*
 * Parcelable creator for CustomUtcTimingElement: createFromParcel rebuilds an element through its
 * Parcel constructor, and newArray allocates a null-filled array of the requested size.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomUtcTimingElementCreator implements Parcelable.Creator<CustomUtcTimingElement> {

    @Override
    public com.branovex.android.player.CustomUtcTimingElement createFromParcel(Parcel parcel) {
        return new CustomUtcTimingElement(parcel);
    }

    @Override
    public com.branovex.android.player.CustomUtcTimingElement[] newArray(int i) {
        return new CustomUtcTimingElement[i];
    }
}
