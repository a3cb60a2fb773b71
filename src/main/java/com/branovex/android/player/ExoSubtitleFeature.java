/*
 * Plugs a subtitle renderer into the player. Constructing the feature registers a controller
 * plugin that gives each controller an ExoSubtitleKey component. The renderer builder then looks
 * up that component and the subtitle view, styles the view with SubtitleState defaults, and wires
 * one SubtitleViewOutput as both the key's listener and the TextRenderer's output, so decoded cues
 * reach the view. All renderers built by one feature share its MIME-based decoder factory.
 */
package com.branovex.android.player;

import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.PlayerSDK;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.subtitles.SubtitleState;
import com.branovex.android.views.ViewUtils;
import com.branovex.utils.Logger;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.Collection;
import java.util.List;

public class ExoSubtitleFeature implements BuilderFactory {

    /**
     * Created once per feature and passed to every TextRenderer this feature builds.
     */
    private SubtitleDecoderFactory decoderFactory;

    public ExoSubtitleFeature() {
        this.decoderFactory = new MimeSubtitleDecoderFactory(this);
        // buildRenderer depends on this registration: without the ExoSubtitleKey component on the
        // controller it throws IllegalStateException.
        PlayerSDK.registerControllerPlugin(new ExoSubtitleHandlerProvider());
    }

    @Override
    public RendererBuilder create() {
        return new ExoSubtitleComponentFactory();
    }

    /**
     * This creates a subtitle renderer that decodes through the MIME type based decoder factory.
     */
    class ExoSubtitleComponentFactory implements RendererBuilder {
        @Override
        public boolean supports(TrackType trackType, DrmConfiguration config) {
            // Only subtitle tracks are accepted; the DRM configuration plays no part in the
            // decision.
            return TrackType.Subtitle.equals(trackType);
        }

        @Override
        public RendererHolder buildRenderer(TrackType trackType, PlayerController player, DrmConfiguration drmConfiguration) {
            // Other track types yield null instead of a renderer.
            if (!supports(trackType, drmConfiguration)) {
                return null;
            }
            // The cast assumes the view registered under the subtitle id is a SubtitleView; the
            // lookup may return null, which is handled below.
            SubtitleView subtitleView = (SubtitleView) player.getView(SubtitleViewPlugin.SUBTITLE_VIEW_ID);
            ExoSubtitleKey subtitleHandle = player.getComponent(ExoSubtitleKey.class);
            if (subtitleHandle == null) {
                throw new IllegalStateException("ExoSubtitleComponent not found in PlayerController");
            }

            // The view starts with the SubtitleState defaults; a style set on the controller is
            // applied later through its subtitle renderer.
            if (subtitleView == null) {
                // No subtitle view available for rendering subtitles.
                Logger.warn("DefaultSubtitles", "SubtitleView component View not found.");
            } else {
                // Apply the subtitle style to the view.
                subtitleView.setStyle(new CaptionStyleCompat(
                        SubtitleState.DEFAULT_FOREGROUND_COLOR,
                        SubtitleState.DEFAULT_BACKGROUND_COLOR,
                        SubtitleState.DEFAULT_WINDOW_COLOR,
                        SubtitleState.DEFAULT_EDGE_TYPE,
                        SubtitleState.DEFAULT_EDGE_COLOR,
                        SubtitleState.DEFAULT_TYPEFACE
                ));
            }

            // Cue callbacks are delivered on the looper of the controller's main handler.
            TextRenderer renderer = createRenderer(subtitleView, player.getMainHandler().getLooper(), subtitleHandle);

            return new RendererHolder(renderer, SubtitleViewPlugin.SUBTITLE_VIEW_ID);
        }

        private TextRenderer createRenderer(SubtitleView subtitleView, Looper looper, ExoSubtitleKey subtitleHandle) {
            // One output serves as both the TextRenderer's sink and the key's listener, so a view
            // swapped in through onViewAttached is used for later cues.
            SubtitleViewOutput subtitleOutput = new SubtitleViewOutput(subtitleView);
            if (subtitleHandle != null) {
                subtitleHandle.setListener(subtitleOutput);
            }
            return new TextRenderer(subtitleOutput, looper, decoderFactory);
        }

        @Override
        public boolean isPreferred() {
            return false;
        }

        private class SubtitleViewOutput implements TextOutput, PlayerFeatureProvider.ViewProvider {
            /**
             * Not final: onViewAttached replaces it, so it may start null and change later.
             */
            private SubtitleView subtitleView;

            SubtitleViewOutput(SubtitleView subtitleView) {
                this.subtitleView = subtitleView;
            }

            @Override
            public Collection<Pair<Integer, View>> createViews(ViewGroup container) {
                // Creates a SubtitleView under the subtitle id inside the given container.
                return ViewUtils.createViews(container, SubtitleViewPlugin.SUBTITLE_VIEW_ID, SubtitleView.class);
            }

            @Override
            public void onViewAttached(PlayerController controller) {
                // Here we always query the view from the controller to ensure the right one is used.
                subtitleView = (SubtitleView) controller.getView(SubtitleViewPlugin.SUBTITLE_VIEW_ID);
            }

            @Override
            public void onCues(List<Cue> cues) {
                // Reads the field once so the null check and setCues use the same view even if it
                // is replaced in between.
                SubtitleView view = subtitleView;
                if (view != null) {
                    view.setCues(cues);
                } else {
                    // Cues that arrive without a view are dropped after logging.
                    Logger.info("DefaultSubtitles", "onCues with null SubtitleView");
                }
            }
        }
    }

    private class ExoSubtitleHandlerProvider implements PlayerFeatureProvider {
        @Override
        public PlayerFeature createFeature(PlayerController controller) {
            // A new key for each controller; buildRenderer finds it by class.
            return new ExoSubtitleKey();
        }
    }

    public static class ExoSubtitleKey extends ViewRegistry {
        @Override
        public Class id() {
            // The component is identified by its own class, matching the getComponent lookup in
            // buildRenderer.
            return ExoSubtitleKey.class;
        }
    }
}
