package com.branovex.android.manifest;

import com.branovex.android.player.ExtendedTrackSelector;
import com.branovex.android.player.IntPair;
import com.branovex.android.player.models.BaseTrack;

import java.util.Collections;
import java.util.List;

/**
 * Track information kept for a content URL: the manifest to resolve track URLs from, the audio
 * and text tracks playback is limited to, and the tracks to add. A URL without such information
 * places no limit and adds no track.
 */
public final class ManifestTracks {

    /**
     * The manifest provider for the URL, or null to use the player's own manifest.
     */
    public final ExtendedTrackSelector.ManifestProvider provider;
    private final List<IntPair> audioOverrides;
    private final List<IntPair> textOverrides;
    private final List<BaseTrack> tracks;

    private ManifestTracks(ExtendedTrackSelector.ManifestProvider provider, List<IntPair> audioOverrides,
                           List<IntPair> textOverrides, List<BaseTrack> tracks) {
        this.provider = provider;
        this.audioOverrides = audioOverrides;
        this.textOverrides = textOverrides;
        this.tracks = tracks;
    }

    /**
     * The SDK keeps no track information for URLs, so every URL parses to no limits and no
     * tracks.
     */
    public static ManifestTracks parse(String url) {
        return new ManifestTracks(null, null, null, Collections.<BaseTrack>emptyList());
    }

    /**
     * @return (group, track) pairs of the allowed audio tracks, or null for no limit
     */
    public List<IntPair> getAudioOverrides() {
        return audioOverrides;
    }

    /**
     * @return (group, track) pairs of the allowed text tracks, or null for no limit
     */
    public List<IntPair> getTextOverrides() {
        return textOverrides;
    }

    public List<BaseTrack> getTracks() {
        return tracks;
    }
}
