/*
 * Gives the track selector the current manifest and period index from the controller's player
 * reference. When that reference yields no player it returns null and -1 instead.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.ExoPlayer;

class ControllerManifestProvider implements ExtendedTrackSelector.ManifestProvider {

  final PlayerController controller;

  ControllerManifestProvider(PlayerController controller) {
    this.controller = controller;
  }

  @Override
  public Object getManifest() {
    final ExoPlayer player = controller.player.get();
    if (player != null) {
      return player.getCurrentManifest();
    }
    return null;
  }

  @Override
  public int getCurrentPeriodIndex() {
    final ExoPlayer player = controller.player.get();
    if (player != null) {
      return player.getCurrentPeriodIndex();
    }
    return -1;
  }
}
