/*
 * Warning-severity exception that carries a filter id and derives its type from a track type; its
 * explicit cause message is always "FilterException".
 */
package com.branovex.android.player.exceptions;

public class FilterException extends BranovexPlayerException {

  public final int filterId;

  private FilterException(int filterId, int type, String message) {
    super(SEVERITY_WARNING, type, message, null, "FilterException");
    this.filterId = filterId;
  }

  public static FilterException create(int trackType, int filterId, String message) {
    int type = TYPE_UNKNOWN;
    // Track type 0 maps to video, 1 to audio and 2 to text; any other value stays TYPE_UNKNOWN.
    switch (trackType) {
      case 1:
        type = TYPE_AUDIO_UNSUPPORTED;
        break;
      case 0:
        type = TYPE_VIDEO_UNSUPPORTED;
        break;
      case 2:
        type = TYPE_TEXT_UNSUPPORTED;
        break;
    }
    return new FilterException(filterId, type, message);
  }
}
