/*
 * Plugin contract for renderer creation: each factory supplies a RendererBuilder, which reports
 * whether it supports a track type with a given DRM configuration and whether it is preferred, and
 * builds a RendererHolder pairing a renderer with a track index.
 */
package com.branovex.android.player;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.BaseRenderer;

public interface BuilderFactory {
    RendererBuilder create();

    enum TrackType {
        Video,
        Audio,
        Subtitle,
        DtsAudio,
        Other
    }

    final class RendererHolder {
        public final BaseRenderer renderer;
        public final Integer trackIndex;

        public RendererHolder(BaseRenderer renderer, Integer trackIndex) {
            this.renderer = renderer;
            this.trackIndex = trackIndex;
        }
    }

    interface RendererBuilder {
        boolean supports(TrackType playbackType, DrmConfiguration drmConfiguration);

        RendererHolder buildRenderer(TrackType playbackType, PlayerController player, DrmConfiguration drmConfiguration) throws BranovexPlayerException;

        /**
         * PlayerModelBuilder chooses a supporting preferred builder over any supporting
         * non-preferred one.
         */
        boolean isPreferred();
    }
}
