// Stand-in for ExoPlayer 2.8's MediaClock.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.PlaybackParameters;

/** A renderer that can tell the playback position. */
public interface MediaClock {

    long getPositionUs();

    PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();
}
