/*
 * Gives every LoadEventListener callback an empty body, so a subclass overrides only the load,
 * progress or discard events it needs. None of these defaults records or forwards anything.
 */
package com.branovex.android.player;

import com.branovex.android.player.exceptions.HttpStatusException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Extend this class if you don't want to implement the full {@link LoadEventListener} interface
 */
public abstract class LoadEventAdapter implements LoadEventListener {

  @Override
  public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
  }

  @Override
  public void onProgress(int windowIndex, long positionUs, long availableRangeUs) {
  }

  /**
   * The last two int parameters are named bitrate and target here but dataParat and segment in the
   * interface; overriding depends only on their position.
   */
  @Override
  public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, int bitrate, int target) {

  }

  @Override
  public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, long startTimeMs, long endTimeMs, long length, int bitrate, int target) {
  }

  /**
   * Errors arrive with an HttpStatusException, and this default drops them, so a subclass needing
   * failure details must override it.
   */
  @Override
  public void onLoadError(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, long startTimeMs, long endTimeMs, long length, int bitrate, int target, HttpStatusException e) {

  }

  @Override
  public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int bitrate, int target) {
  }

}
