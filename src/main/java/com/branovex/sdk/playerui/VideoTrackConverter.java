/*
 * Turns a video quality into a label made of its name and its formatted bitrate, and turns null
 * into the automatic label.
 */
package com.branovex.sdk.playerui;

import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.sdk.R;
import com.branovex.utils.Converter;
import com.branovex.utils.FormatUtils;

/**
 * Labels a video quality by its size and bitrate; no quality reads "Auto".
 */
class VideoTrackConverter implements Converter<VideoTrackQuality, String> {

    final PlayerControllerView view;

    VideoTrackConverter(PlayerControllerView view) {
        this.view = view;
    }

    @Override
    public String convert(VideoTrackQuality quality) {
        if (quality == null) {
            return view.getResources().getString(R.string.presto_controls_auto);
        }
        // Example: a quality named 720p at 2500000 bps reads "720p (2.50Mbps)".
        return quality.getDisplayName() + " (" + FormatUtils.formatBitrate(quality.getBitrate()) + ")";
    }
}
