package com.branovex.android.player;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * Hook for handling failures when a source loads, and for swapping the config of a URL before it
 * loads.
 */
public interface SourceErrorHandler {

  /**
   * Where the source continues after the error.
   */
  class SourceErrorResult {
    private final MediaSource.SourceErrorListener.SourceData sourceData;

    public SourceErrorResult(MediaSource.SourceErrorListener.SourceData sourceData) {
      this.sourceData = sourceData;
    }

    public MediaSource.SourceErrorListener.SourceData getSourceData() {
      return sourceData;
    }
  }

  /**
   * Used in case the source fails to load.
   */
  SourceErrorResult handleError(String url, Exception e);

  /**
   * Allows for resolving the source before it will be loaded.
   */
  PlayerConfig resolveConfig(String originalUrl, PlayerConfig originalConfig);

}
