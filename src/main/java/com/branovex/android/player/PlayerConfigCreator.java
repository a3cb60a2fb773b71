/*
 * Rebuilds PlayerConfig objects from a Parcel through its Parcel constructor and allocates
 * PlayerConfig arrays during unmarshalling.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayerConfigCreator implements Parcelable.Creator<PlayerConfig> {
  @Override
  public PlayerConfig createFromParcel(Parcel source) {
    return new PlayerConfig(source);
  }

  @Override
  public PlayerConfig[] newArray(int size) {
    return new PlayerConfig[size];
  }
}
