/*
 * Runnable that delivers a video quality change, captured at construction, to the owner's bitrate
 * listeners. Each listener gets onVideoTrackQualitySelected with the format, track index, position
 * and quality; onVideoTrackSelected is not called here.
 */
package com.branovex.android.player;

import com.branovex.android.player.models.VideoTrackQuality;
import com.google.android.exoplayer2.Format;

class VideoFormatListenerNotifier implements Runnable {
    final PlayerListeners owner;
    final Format format;
    final int trackIndex;
    final long positionUs;
    final VideoTrackQuality quality;

    VideoFormatListenerNotifier(PlayerListeners owner, Format format, int trackIndex, long positionUs, VideoTrackQuality quality) {
        this.owner = owner;
        this.format = format;
        this.trackIndex = trackIndex;
        this.positionUs = positionUs;
        this.quality = quality;
    }

    @Override
    public void run() {
        for (VideoFormatListener l : owner.bitrateListeners) {
            l.onVideoTrackQualitySelected(format, trackIndex, positionUs, quality);
        }
    }
}
