package com.branovex.android.player;

import com.branovex.android.player.exceptions.HttpStatusException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Encapsulates callback functions for a media source to listen for events.
 * This call back provides informations about media loads and deliver detailed
 * error information to the user.
 */
public interface LoadEventListener {

  /**
   * Called when data is removed from the back buffer prior to a new load.
   *
   * @param trackType         The type of the media.
   * @param mediaStartTimeMs  The media time of the start of the discarded data, in milliseconds.
   * @param mediaEndTimeMs    The media time of the end of the discarded data, in milliseconds.
   */
  void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs);

  /**
   * Called with the loading progress of a window.
   *
   * @param windowIndex      The index of the window.
   * @param positionUs       The loaded position, in microseconds.
   * @param availableRangeUs The range that can be played, in microseconds.
   */
  void onProgress(int windowIndex, long positionUs, long availableRangeUs);

  /**
   * Called when the player starts to load data from a DataSource.
   *
   * @param dataSpec         The dataSpec source of the data being loaded.
   * @param dataType         The type of data being loaded.
   * @param trackType        The type of the corresponding track, if any.
   * @param trackFormat      The format of the track to which the data belongs. Null if the data does
   *                         not belong to a track.
   * @param mediaStartTimeMs The media time of the start of the data being loaded, in milliseconds.
   * @param mediaEndTimeMs   The media time of the end of the data being loaded, in milliseconds.
   */
  void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, int dataParat, int segment);

  /**
   * Called when data is loaded from a DataSource successfully.
   *
   * @param dataSpec      The dataSpec source of the data being loaded.
   * @param dataType      The type of data being loaded.
   * @param trackType     The type of the corresponding track, if any.
   * @param trackFormat   The format of the track to which the data belongs. Null if the data does not
   *                      belong to a track.
   * @param startTimeMs   When the load began.
   * @param endTimeMs     When the load ended.
   * @param bytesLoaded   The number of bytes that were loaded
   */
  void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, long startTimeMs, long endTimeMs, long bytesLoaded, int dataParat, int segment);

  /**
   * Called when data is being loaded from a DataSource errors and is not recoverable.
   *
   * @param dataSpec     The dataSpec source of the data being loaded.
   * @param dataType     The type of data being loaded.
   * @param trackType    The type of the corresponding track, if any.
   * @param trackFormat  The format of the track to which the data belongs. Null if the data does not
   *                     belong to a track.
   * @param startTimeMs  When the load began.
   * @param endTimeMs    When the load ended.
   * @param bytesLoaded  The number of bytes that were loaded before this error occurred.
   */
  void onLoadError(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, long startTimeMs, long endTimeMs, long bytesLoaded, int dataParat, int segment, HttpStatusException attempt);

  /**
   * Called when data is canceled from a DataSource.
   *
   * @param dataSpec     The dataSpec source of the data being loaded.
   * @param dataType     The type of data being loaded.
   * @param startTimeMs  When the load began.
   * @param endTimeMs    When the load ended.
   * @param bytesLoaded  The number of bytes that had been loaded
   */
  void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, long startTimeMs, long endTimeMs, long bytesLoaded, int dataParat, int segment);
}
