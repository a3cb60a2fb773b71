/*
 * SDK plugin whose registration installs four renderer plugins, one player-view plugin and four
 * player plugins in PlayerSDK, and sets the default subtitle manager. The player-view plugin is a
 * factory for a view component. That component creates an ExoPlayer SubtitleView from the owner
 * view's context, reports SUBTITLE_VIEW_ID through resolveViewId, and adds the view to the owner's
 * root view.
 */
package com.branovex.android.player;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkPlugin;
import com.branovex.android.view.PlayerViewBase;
import com.branovex.sdk.R;
import com.google.android.exoplayer2.ui.SubtitleView;

public final class SubtitleViewPlugin extends SdkPlugin {

    @Override
    protected void onRegister() {
        PlayerSDK.registerRendererPlugin(new RendererFactory());
        PlayerSDK.registerRendererPlugin(new WidevineFactoryProvider());
        PlayerSDK.registerRendererPlugin(new DrmComponentProvider());
        PlayerSDK.registerRendererPlugin(new ExoSubtitleFeature());
        PlayerSDK.registerPlayerViewPlugin(new SubtitleViewComponentFactory());

        // Assigned directly, replacing any subtitle manager set earlier.
        PlayerSDK.subtitleManager = new com.branovex.android.subtitles.DefaultSubtitleManager();

        PlayerSDK.registerPlayerPlugin(new DashSourceFactory());
        PlayerSDK.registerPlayerPlugin(new HlsSourceProvider());
        PlayerSDK.registerPlayerPlugin(new SmoothStreamingSourceFactory());
        PlayerSDK.registerPlayerPlugin(new ExtractorMediaSourceProvider());
    }

    public static final int SUBTITLE_VIEW_ID = R.id.presto_exo_subtitle_view;

    private static class SubtitleViewComponentFactory implements PlayerViewPlugin {
        @Override
        public PlayerViewPlugin.ViewComponent create() {
            return new SubtitleViewComponent();
        }

        @Override
        public String toString() {
            return "DefaultSubtitlesViewComponent";
        }
    }

    private static class SubtitleViewComponent extends PlayerViewBase<SubtitleView> {

        @Override
        protected SubtitleView createView(PlayerView ownerView) {
            // A new SubtitleView is created on each call.
            return new SubtitleView(ownerView.getContext());
        }

        @Override
        protected int resolveViewId() {
            return SUBTITLE_VIEW_ID;
        }

        @Override
        public Class id() {
            return PlayerViewBase.class;
        }

        @Override
        protected void bindView(PlayerView ownerView, SubtitleView view) {
            // The view is attached to the owner's root view, not to the owner view itself.
            ownerView.getRootView().addView(view);
        }

        @Override
        public int getViewId() {
            return 0;
        }
    }
}
