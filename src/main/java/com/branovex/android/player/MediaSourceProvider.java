/*
 * Plugin contract that builds renderer holders for a controller and DRM setup, creates a media
 * source from a configuration URL, and says whether a renderer type is supported with the given
 * DRM.
 */
package com.branovex.android.player;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;

public interface MediaSourceProvider {
    List<BuilderFactory.RendererHolder> createRenderers(PlayerController playerController, DrmConfiguration drmData) throws BranovexPlayerException;
    MediaSource createMediaSource(String configUrl, PlayerController playerController);
    boolean isSupported(int rendererType, DrmConfiguration drmData);
}
