/*
 * Rebuilds AbrConfiguration objects from a Parcel by passing the parcel to its constructor, and
 * allocates typed arrays during Parcelable unmarshalling.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

final class AbrConfigurationCreator implements Parcelable.Creator<AbrConfiguration> {
  @Override
  public AbrConfiguration createFromParcel(Parcel source) {
    return new AbrConfiguration(source);
  }

  @Override
  public AbrConfiguration[] newArray(int size) {
    return new AbrConfiguration[size];
  }
}
