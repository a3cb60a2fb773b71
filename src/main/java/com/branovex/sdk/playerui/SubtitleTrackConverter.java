package com.branovex.sdk.playerui;

import com.branovex.android.player.models.TextTrack;
import com.branovex.sdk.R;
import com.branovex.utils.Converter;

/**
 * Labels a text track by its display name; no track reads "Off".
 */
class SubtitleTrackConverter implements Converter<TextTrack, String> {

    final PlayerControllerView view;

    SubtitleTrackConverter(PlayerControllerView view) {
        this.view = view;
    }

    @Override
    public String convert(TextTrack track) {
        return track == null ? view.getResources().getString(R.string.presto_controls_off) : track.getDisplayName();
    }
}
