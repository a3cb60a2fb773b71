/*
 * Labels an audio track with the text of its toString(), and the view it holds is not read; a null
 * track throws a NullPointerException.
 */
package com.branovex.sdk.playerui;

import com.branovex.android.player.models.AudioTrack;
import com.branovex.utils.Converter;

/**
 * Labels an audio track by its display name.
 */
class AudioTrackConverter implements Converter<AudioTrack, String> {

    final PlayerControllerView view;

    AudioTrackConverter(PlayerControllerView view) {
        this.view = view;
    }

    @Override
    public String convert(AudioTrack track) {
        return track.toString();
    }
}
