/*
 * Selects and runs a renderer builder for a track type and DRM configuration, drawing on the
 * renderer plugins registered with PlayerSDK. Builder lookup, build failure and a null result all
 * end in the same BranovexPlayerException, so callers see one failure path.
 */
package com.branovex.android.player;

import com.branovex.android.PlayerSDK;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PlayerModelBuilder {

    /**
     * Null until the first getBuilders call, then cached for the life of this instance.
     */
    private List<BuilderFactory.RendererBuilder> builders;

    protected BuilderFactory.RendererBuilder findBuilder(
            BuilderFactory.TrackType playbackType, DrmConfiguration drmConfiguration) {
        BuilderFactory.RendererBuilder preferredBuilder = null;
        BuilderFactory.RendererBuilder builder = null;


        // Within each category the last supporting builder in list order wins. With A
        // non-preferred, B preferred, C non-preferred and D preferred all supporting, D is
        // returned.
        for (BuilderFactory.RendererBuilder b : getBuilders()) {
            if (b.supports(playbackType, drmConfiguration)) {
                if (b.isPreferred()) {
                    // preferred builders have the priority
                    preferredBuilder = b;
                } else {
                    // keep track of builder if no preferred builder is found
                    builder = b;
                }
            }
        }
        // Returns null when no builder supports the combination.
        return preferredBuilder != null ? preferredBuilder : builder;
    }


    protected BuilderFactory.RendererHolder createRenderer(PlayerController player, DrmConfiguration drmConfiguration,
                                                           BuilderFactory.TrackType track)
            throws BranovexPlayerException {
        BuilderFactory.RendererHolder rendererHolder = null;
        BuilderFactory.RendererBuilder builder = findBuilder(track, drmConfiguration);
        if (builder != null) {
            try {
                rendererHolder = builder.buildRenderer(track, player, drmConfiguration);
            } catch (BranovexPlayerException e) {
                Logger.error("BasePlayerModelBuilder", "Unable to create track renderer for builder " + builder + " with drm configuration " + drmConfiguration + ": " + e.getMessage(), e);
                rendererHolder = null;
            }
        }
        // This also catches a builder that returns null without throwing.
        if (rendererHolder == null) {
            String errorMessage;
            if (drmConfiguration == null) {
                errorMessage = "No builder to playback type " + track + " was found!";
            } else {
                errorMessage = "No builder to playback type " + track + " with DRM configuration " + drmConfiguration + " was found!";
            }
            // The exception is created with a null fourth argument, so no underlying cause is
            // carried.
            throw new BranovexPlayerException(2, 9, errorMessage, null);
        }

        return rendererHolder;
    }

    protected List<BuilderFactory.RendererBuilder> getBuilders() {
        // Plugins registered after the first call are not seen by this instance, because the list
        // is built only once.
        if (builders == null) {
            builders = new ArrayList<BuilderFactory.RendererBuilder>();
            for (BuilderFactory nativeBuilder : PlayerSDK.getRendererPlugins()) {
                // Each factory's create runs once here, and its builder is reused for every later
                // lookup.
                builders.add(nativeBuilder.create());
            }
        }
        return builders;
    }
}
