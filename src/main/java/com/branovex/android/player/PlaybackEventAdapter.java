/*
 * Supplies no-op bodies for every PlayerListener callback, so subclasses override only the
 * playback events they need. Errors and completion are silently dropped unless overridden.
 */
package com.branovex.android.player;

import com.branovex.android.player.exceptions.BranovexPlayerException;

/**
 * Extend this class if you don't want to implement the full {@link PlayerListener} interface
 */
public abstract class PlaybackEventAdapter implements PlayerListener {

  @Override
  public void onBufferedPosition(long position) {

  }

  @Override
  public void onProgress(long position, long duration) {

  }

  @Override
  public void onStateChanged(PlayerController.PlaybackState playbackState) {

  }

  /**
   * The second argument is named unboundedSeekable here but positionDiscontinuity in the
   * interface; it is the same value either way.
   */
  @Override
  public void onSourceChanged(DisplayInfo displayInfo, boolean unboundedSeekable) {

  }

  @Override
  public void onDurationChanged(long duration) {

  }

  @Override
  public void onPositionChanged(long position) {

  }

  @Override
  public void onVideoSizeChanged(int width, int height, float pixelRatio) {

  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(BranovexPlayerException e) {

  }

  @Override
  public void onFullyBuffered() {

  }
}
