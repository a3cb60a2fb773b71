/*
 * Runs one media playback session at a time on ExoPlayer and reports it to listeners. openPlayback
 * stores a PlayerConfig and calls preparePlayer, which picks a MediaSourceProvider and runs SDK
 * initialisation on an AsyncTask. attachRenderers then builds the track selector, the media source
 * (with merged subtitles, clipping and ads) and the ExoPlayer instance. PlayerEventListener maps
 * ExoPlayer callbacks to PlaybackState changes checked against a transition table, and sends
 * playback errors to handlers that report and release. play, pause and seeks go through the
 * current Trickplay strategy. Public positions are microseconds, while ExoPlayer works in
 * milliseconds.
 */
package com.branovex.android.player;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Point;
import android.media.MediaCodec;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branovex.LicenseLoader;
import com.branovex.analytics.Analytics;
import com.branovex.analytics.AnalyticsListener;
import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.analytics.CompositeAnalyticsListener;
import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkPlugin;
import com.branovex.android.SdkConsts;
import com.branovex.android.ads.AdConfig;
import com.branovex.android.ads.AdInfo;
import com.branovex.android.ads.AdListener;
import com.branovex.android.ads.AdPlayingCallback;
import com.branovex.android.ads.AdProviderFactory;
import com.branovex.android.ads.AdProviderRegistry;
import com.branovex.android.ads.AdsLoaderWrapper;
import com.branovex.android.drm.CloseableSessionManager;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmResolver;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.drm.LicenseStore;
import com.branovex.android.hd.HDSupportChecker;
import com.branovex.android.manifest.ManifestTracks;
import com.branovex.android.network.DataSpecModifier;
import com.branovex.android.network.HeaderDataSourceFactory;
import com.branovex.android.network.ModifierDataSourceFactory;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.NetworkDataSourceFactory;
import com.branovex.android.network.RequestInterceptor;
import com.branovex.android.network.ResponseInterceptor;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.exceptions.HttpStatusException;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.BaseTrack;
import com.branovex.android.player.models.PlayerModel;
import com.branovex.android.player.models.SideloadedTrack;
import com.branovex.android.player.models.TextTrack;
import com.branovex.android.player.models.ThumbnailDataTrack;
import com.branovex.android.player.models.VideoTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.subtitles.SubtitleRenderer;
import com.branovex.android.subtitles.SubtitleState;
import com.branovex.android.subtitles.SubtitleViewRenderer;
import com.branovex.utils.Logger;
import com.branovex.utils.StreamUtils;
import com.branovex.utils.StringUtils;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ManifestFallbackException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Per-session objects such as the player, the track selector, the config, the ad provider and the
 * analytics session sit in AtomicReference fields that release() clears. release, destroy and
 * attachRenderers are synchronized on the controller, so a late attachRenderers cannot run in the
 * middle of a release.
 */
public class PlayerController {
    private final Context appContext;
    private final Handler mainHandler;
    /**
     * Dispatcher built on the main-looper handler. Every listener notification in this class goes
     * through it, and destroy() clears it.
     */
    final PlayerListeners eventDispatcher;
    /**
     * Track selector of the current session, created in attachRenderers and cleared in release.
     * While it is null, the track and quality setters do nothing.
     */
    private AtomicReference<ExtendedTrackSelector> playbackSession;
    /**
     * Renderers of the current player in creation order. applyTrackSelection uses positions in
     * this list as the renderer indices it disables, so the order must match the array given to
     * ExoPlayerFactory.
     */
    private List<Renderer> renderers;
    /**
     * Lazily created by getNetworkManager and kept across sessions. Only destroy() clears it, so
     * headers and properties set on it survive release().
     */
    private AtomicReference<HeaderDataSourceFactory> requestParams;
    /**
     * Ad loader wrapper. wrapWithAds sets it from the first factory that returns one, and release
     * clears it. Ad-related checks treat null as "no ads".
     */
    private AtomicReference<AdsLoaderWrapper> adProvider;
    /**
     * Composite of the analytics features. openPlayback builds it only when none exists and
     * analytics are enabled. release stops and clears it.
     */
    private AtomicReference<AnalyticsListener> analyticsSession;
    /**
     * Set when a seek is reported to analytics. onStateTransition clears it and sends
     * onSeekCompleted once the state reaches Playing or Pausing.
     */
    private boolean analyticsSeekPending;
    /**
     * Built from the buffer configuration on first use by getLoadControl. release clears it, so
     * the next session reads the buffer settings current at that time.
     */
    private final AtomicReference<BufferLoadControl> loadControlRef;
    private final AtomicReference<AbrConfiguration> abrConfig;
    /**
     * Non-null only from the end of attachRenderers until release. Nearly every method checks it
     * for null before use.
     */
    AtomicReference<ExoPlayer> player;
    /**
     * Set by openPlayback and cleared by release. Many getters fall back to it, or to defaults,
     * when there is no player.
     */
    private AtomicReference<PlayerConfig> playerConfig;
    private boolean analyticsDisabled;
    /**
     * Null until play() or pause() of DefaultTrickplay is called. After that it takes precedence
     * over config.autoPlay in isAutoPlay. release resets it to null.
     */
    private Boolean playWhenReadyOverride;
    /**
     * Result of the last display check in onDisplayChanged. It stays false until the first display
     * callback arrives.
     */
    private boolean playbackAllowed;
    private int hdContentFilter;
    private boolean looping;
    /**
     * Created lazily by getCodecSelector and dropped by destroy().
     */
    private DecoderSelector codecSelector;
    private boolean trickplayEnabled;
    private SubtitleState subtitleOutput;
    private SubtitleRenderer subtitleRenderer;
    private final List<CloseableSessionManager> drmSessions;
    /**
     * True from construction until preparePlayer finds a plugin, and set again by release.
     * attachRenderers checks it, so a release that happens while SDK initialisation is still
     * running makes the late result be discarded.
     */
    private boolean disposed;
    private PlayerHost playerView;
    private FrameLayout adOverlay;
    private SourceListener eventCallback;
    private SourceErrorHandler manifestResolver;
    private ConfigRequestListener requestParamsHolder;
    /**
     * Features created once in the constructor from the SDK's controller plugins. They receive
     * configure, restore and destroy calls and, for view features, view attachment calls.
     */
    private final List<PlayerFeatureProvider.PlayerFeature> controllerComponents;
    /**
     * Copy-on-write lists, so adding or removing an interceptor does not disturb an iteration
     * already in progress. The request list is passed by reference into each
     * ModifierDataSourceFactory.
     */
    private final List<RequestInterceptor> requestInterceptors;
    private final List<ResponseInterceptor> responseInterceptors;
    private AnalyticsMetaData analyticsMetaData;
    private final AdPlayingChecker adPlayingChecker;
    private final AdController adController;
    private final EmptyAdListener adListener;
    /**
     * Bundle snapshot taken the first time a secondary display is refused. It is restored and
     * cleared once the display is permitted again.
     */
    private Bundle savedDisplayState;
    /**
     * Last surface given to setSurface. release keeps it as pendingSurface when the config asked
     * to retain the view.
     */
    private Surface surface;

    /**
     * Initialised to 1 here and in the constructor, then overwritten by the SDK default.
     */
    private int secondaryDisplay;

    private PlaybackState playbackState;
    /**
     * Surface waiting for a player. attachRenderers applies it right after the player is stored.
     */
    private Surface pendingSurface;
    /**
     * Speed currently applied by a trickplay mode. Catch-up by speed only acts while this is 1.0.
     */
    private float trickplaySpeed;
    /**
     * Speed applied by live catch-up. It is 1.0 whenever catch-up is not speeding playback up.
     */
    private float catchupSpeed;

    TextTrack selectedTextTrack;

    private final BufferConfiguration bufferConfig;
    private final LiveConfiguration liveConfig;
    private NetworkConfiguration networkConfig;
    private TrickplayConfiguration trickplayConfig;
    /**
     * Posted 1000 ms after each Playing position notification from notifyPositionForState. release
     * removes it.
     */
    private final Runnable positionUpdater;
    /**
     * True once the catch-up loop has been scheduled. It keeps onTimelineChanged from posting a
     * second loop, and release resets it.
     */
    private boolean catchupWatching;
    private final Runnable catchupRunnable;
    private Point viewportSize;
    AudioTrack selectedAudioTrack;
    VideoTrack selectedVideoTrack;

    /**
     * 0 starts the analytics session as soon as the player is prepared. 1 defers that until
     * play(), or until a seek while playWhenReady is true.
     */
    private int startMode = 0;
    /**
     * Selections put aside while trickplay or muted decoder trickplay substitutes tracks.
     * buildCurrentConfig prefers them, so a saved state keeps the user's choice, and restoreTracks
     * applies them again.
     */
    private VideoTrack savedVideoTrack;
    private AudioTrack savedAudioTrack;
    /**
     * Kept while no player exists. attachRenderers sends it to the audio renderers when it differs
     * from 1.0.
     */
    private float volume;
    /**
     * Views registered by id. attachRenderers looks up a SubtitleView here by a renderer holder's
     * trackIndex.
     */
    private SparseArray<View> viewRegistry;
    long startOffset;

    /**
     * When true and no track is selected, resolveTrackId and resolveTrackIndex return -1 instead
     * of the config values. openPlayback resets it to false.
     */
    boolean ignoreTrackSelection;
    PlayerModel trackList;
    /**
     * Source built by createMediaSource before any ad wrapping. getLiveEdge reads the live edge
     * from it.
     */
    private MediaSource mediaSource;

    /**
     * Display route callback registered on the first successful SDK init and unregistered only in
     * destroy().
     */
    private DisplayHelper.DisplayRouteCallback sdkRegistration;
    /**
     * adSeekPending is set when an ad ends in STATE_ENDED and holds back state changes until the
     * seek toward the content end settles. adSeekDone makes that seek happen only once.
     */
    private boolean adSeekPending;
    private boolean adSeekDone;
    /**
     * Current play/pause/seek strategy. updateTrickplayMode swaps it, calling onDeactivate on the
     * old one and onActivate on the new one.
     */
    private Trickplay trickplayMode;
    /**
     * ABR configuration saved when trickplay forces a quality. restoreTracks puts it back together
     * with the saved video track.
     */
    private AbrConfiguration savedAbrConfig;

    /**
     * States reported to listeners. changePlaybackState only accepts the moves listed in
     * isValidTransition.
     */
    public enum PlaybackState {
        Idle,
        Preparing,
        Buffering,
        Pausing,
        Playing,
        Finished
    }

    /**
     * Assigns field defaults, including a disposed state and Idle, then asks each controller
     * plugin for a feature. Features are created last, so they receive a controller whose fields
     * are already set.
     */
    public PlayerController(Context context) {
        this.hdContentFilter = PlayerSDK.DEFAULT_HD_CONTENT_FILTER;
        this.volume = 1.0F;
        this.playbackState = PlaybackState.Idle;
        this.secondaryDisplay = 1;
        this.trickplaySpeed = 1.0F;
        this.catchupSpeed = 1.0F;
        this.bufferConfig = new BufferConfiguration();
        this.liveConfig = new LiveConfiguration();
        this.networkConfig = SdkConsts.networkConfiguration;
        this.trickplayConfig = new TrickplayConfiguration();
        this.positionUpdater = new ControllerUpdateTask(this);
        this.catchupWatching = false;
        this.catchupRunnable = new ControllerRefreshTask(this);
        this.viewportSize = PlayerSDK.DEFAULT_VIEWPORT_SIZE;

        // The application context is kept, so the controller holds no reference to an Activity
        // passed in.
        this.appContext = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.eventDispatcher = new PlayerListeners(this.mainHandler);
        this.playbackSession = new AtomicReference<>();
        this.renderers = new ArrayList<>();
        this.trackList = new PlayerModel();
        this.requestParams = new AtomicReference<>();
        this.adProvider = new AtomicReference<>();
        this.analyticsSession = new AtomicReference<>();
        this.loadControlRef = new AtomicReference<>();
        this.abrConfig = new AtomicReference<>();
        this.player = new AtomicReference<>();
        this.playerConfig = new AtomicReference<>();
        this.secondaryDisplay = PlayerSDK.DEFAULT_SECONDARY_DISPLAY;
        this.drmSessions = new ArrayList<>();
        this.disposed = true;
        this.controllerComponents = new ArrayList<>();
        this.requestInterceptors = new CopyOnWriteArrayList<>();
        this.responseInterceptors = new CopyOnWriteArrayList<>();
        this.adPlayingChecker = new AdPlayingChecker();
        this.adController = new AdController();
        this.adListener = new EmptyAdListener();
        this.viewRegistry = new SparseArray<>();
        this.trickplayMode = new DefaultTrickplay();

        // A plugin that returns null is skipped, and one that throws is logged. Both cases leave
        // the remaining plugins unaffected.
        for (final PlayerFeatureProvider plugin : PlayerSDK.getControllerPlugins()) {
            try {
                final PlayerFeatureProvider.PlayerFeature component = plugin.createFeature(this);
                if (component == null) {
                    Logger.debug("PlayerController", "Component is null: " + plugin.getClass().getSimpleName());
                    continue;
                }
                this.controllerComponents.add(component);
            } catch (final Exception e) {
                Logger.error("PlayerController", "Error while creating player controller component for " + plugin.getClass() + ": " + e.getMessage(), e);
            }
        }
    }

    public Handler getMainHandler() {
        return this.mainHandler;
    }

    /**
     * Creates the selector on first call. attachRenderers casts the result back to DecoderSelector
     * to set its mode.
     */
    public MediaCodecSelector getCodecSelector() {
        DecoderSelector selector = this.codecSelector;
        if (selector == null) {
            selector = new DecoderSelector();
            this.codecSelector = selector;
        }

        return selector;
    }

    /**
     * Falls back to the SDK default when the field was left null.
     */
    public NetworkConfiguration getNetworkConfig() {
        if (this.networkConfig == null) {
            this.networkConfig = SdkConsts.networkConfiguration;
        }

        return this.networkConfig;
    }

    /**
     * Read-only views over the live lists, so later additions show through them.
     */
    public List<RequestInterceptor> getRequestInterceptors() {
        return Collections.unmodifiableList(this.requestInterceptors);
    }

    public List<ResponseInterceptor> getResponseInterceptors() {
        return Collections.unmodifiableList(this.responseInterceptors);
    }

    public void removeRequestInterceptor(RequestInterceptor requestInterceptor) {
        this.requestInterceptors.remove(requestInterceptor);
    }

    public void removePlayerListener(PlayerListener listener) {
        this.eventDispatcher.removePlayerListener(listener);
    }

    public ExoPlayer getExoPlayer() {
        return this.player.get();
    }

    /**
     * Snapshot of the active config with live values: content position in microseconds, track ids
     * and indices, play state, volume, viewport and the current ABR, buffer, live and network
     * settings. Saved tracks win over selected ones, so trickplay substitutions are not persisted.
     * Returns null when no config is open.
     */
    public PlayerConfig buildCurrentConfig() {
        PlayerConfig current = this.playerConfig.get();
        if (current == null) {
            return null;
        } else {
            AudioTrack audioTrack = this.selectedAudioTrack;
            if (this.savedAudioTrack != null) {
                audioTrack = this.savedAudioTrack;
            }

            VideoTrack videoTrack = this.selectedVideoTrack;
            if (this.savedVideoTrack != null) {
                videoTrack = this.savedVideoTrack;
            }
            int videoTrackId = this.resolveTrackId(videoTrack, current.videoTrackId);
            PlayerConfig.Builder builder = current.toBuilder();
            builder.setPosition(this.getContentPosition());
            builder.setAudioTrackId(this.resolveTrackId(audioTrack, current.audioTrackId));
            builder.setAudioTrackIndex(this.resolveTrackIndex(audioTrack, current.audioTrackIndex));
            builder.setTextTrackId(this.resolveTrackId(this.selectedTextTrack, current.textTrackId));
            builder.setTextTrackIndex(this.resolveTrackIndex(this.selectedTextTrack, current.textTrackIndex));
            builder.setPlayWhenReady(this.isPlaying());
            builder.setVolume(this.getVolume());
            builder.setVideoTrackId(videoTrackId);
            builder.setViewportSize(this.getViewportSize());
            builder.setStartMode(this.startMode);
            builder.setAbrConfig(this.getAbrConfig());
            builder.setBufferConfig(this.getBufferConfig());
            builder.setLiveConfig(this.getLiveConfig());
            builder.setNetworkConfig(this.getNetworkConfig());
            return builder.build();
        }
    }

    /**
     * Returns the first video track whose supportsValue accepts the index, or null when none does.
     */
    private VideoTrack findVideoTrackByIndex(int index) {
        VideoTrack found = null;

        for (int i = 0; i < this.trackList.getVideoTracks().size() && found == null; ++i) {
            VideoTrack track = this.trackList.getVideoTracks().get(i);
            if (track.supportsValue(index)) {
                found = track;
            }
        }

        return found;
    }

    public AdPlayingCallback getAdPlayingChecker() {
        return this.adPlayingChecker;
    }

    public void setSecondaryDisplay(int secondaryDisplay) {
        this.secondaryDisplay = secondaryDisplay;
    }

    public void setAnalyticsDisabled(boolean disabled) {
        this.analyticsDisabled = disabled;
    }

    AdsLoaderWrapper getAdProvider() {
        return this.adProvider.get();
    }

    void setAdProvider(AdsLoaderWrapper provider) {
        this.adProvider.set(provider);
    }

    public void setHdContentFilter(int contentType) {
        this.hdContentFilter = contentType;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Returns the first SDK player plugin, in registration order, that supports the config's
     * stream type and DRM. null makes preparePlayer report an error.
     */
    private MediaSourceProvider findPlaybackPlugin(PlayerConfig state) {
        for (MediaSourceProvider plugin : PlayerSDK.getPlayerPlugins()) {
            if (plugin.isSupported(state.streamType, state.drmConfiguration)) {
                return plugin;
            }
        }

        return null;
    }

    public void removeEventSink(LoadEventListener sink) {
        this.eventDispatcher.removeLoadListener(sink);
    }

    public void removePositionSink(PositionListener sink) {
        this.eventDispatcher.removePositionListener(sink);
    }

    public void removeCueSink(QualityListener sink) {
        this.eventDispatcher.removeQualityListener(sink);
    }

    public void addVideoFormatListener(VideoFormatListener sink) {
        this.eventDispatcher.addVideoFormatListener(sink);
    }

    public void removeVideoFormatListener(VideoFormatListener sink) {
        this.eventDispatcher.removeVideoFormatListener(sink);
    }

    public void addPlayerListener(PlayerListener sink) {
        this.eventDispatcher.addPlayerListener(sink);
    }

    public void addEventSink(LoadEventListener sink) {
        this.eventDispatcher.addLoadListener(sink);
    }

    public void addRequestInterceptor(RequestInterceptor requestInterceptor) {
        this.requestInterceptors.add(requestInterceptor);
    }

    public void addCueSink(QualityListener sink) {
        this.eventDispatcher.addQualityListener(sink);
    }

    public void addPositionSink(PositionListener sink) {
        this.eventDispatcher.addPositionListener(sink);
    }

    public void setEventCallback(SourceListener callback) {
        this.eventCallback = callback;
    }

    public void setManifestResolver(SourceErrorHandler resolver) {
        this.manifestResolver = resolver;
    }

    SourceErrorHandler getManifestResolver() {
        return this.manifestResolver;
    }

    /**
     * Pausing and Finished report the position once. Playing also schedules positionUpdater after
     * 1000 ms. The value sent is ExoPlayer's content position in milliseconds, not the microsecond
     * value of getContentPosition, or 0 without a player.
     */
    void notifyPositionForState(PlaybackState state) {
        ExoPlayer exoPlayer = this.player.get();
        switch (state) {
            case Pausing:
            case Finished:
                this.eventDispatcher.notifyPositionChanged(exoPlayer != null ? exoPlayer.getContentPosition() : 0L);
                break;
            case Playing:
                this.eventDispatcher.notifyPositionChanged(exoPlayer != null ? exoPlayer.getContentPosition() : 0L);
                this.mainHandler.postDelayed(this.positionUpdater, 1000L);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the previous ConfigRequestListener, so only the newest config's headers and query
     * parameters are added to requests.
     */
    void setRequestConfig(PlayerConfig state) {
        if (this.requestParamsHolder != null) {
            this.removeRequestInterceptor(this.requestParamsHolder);
        }

        this.requestParamsHolder = new ConfigRequestListener(state);
        this.addRequestInterceptor(this.requestParamsHolder);
    }

    public void setTrickplayEnabled(boolean enabled) {
        this.trickplayEnabled = enabled;
        this.updateTrickplayMode();
    }

    /**
     * A null size means the SDK default. Without a track selector the size is only stored, and
     * updateViewport applies it in attachRenderers.
     */
    public void setViewportSize(Point size) {
        if (size == null) {
            size = PlayerSDK.DEFAULT_VIEWPORT_SIZE;
        }

        this.viewportSize = size;
        ExtendedTrackSelector trackSelector = this.playbackSession.get();
        if (trackSelector != null) {
            trackSelector.setMaxViewportSize(size.x, size.y);
        }
    }

    /**
     * Feeds the track overrides parsed from the URL into the selector. For stream type 3, which
     * getStreamingFormat reports as "mp4", an empty audio override list becomes null, meaning no
     * audio override at all. Allowed text tracks are the forced, side-loaded ones.
     */
    private void applyPlayerSettings(ExtendedTrackSelector trackSelector, PlayerConfig state) {
        final ManifestTracks tracks = ManifestTracks.parse(state.url);
        trackSelector.setManifestProvider(tracks.provider);
        List<IntPair> audioTracks = tracks.getAudioOverrides();
        if (audioTracks != null && audioTracks.size() == 0 && state.streamType == 3) {
            audioTracks = null;
        }
        trackSelector.setAudioOverrides(audioTracks);
        trackSelector.setTextOverrides(tracks.getTextOverrides());
        trackSelector.setAllowedTextTracks(this.trackList.getForcedTextTracks());
    }

    /**
     * Builds the restart config for a manifest fallback. It carries over the position and volume
     * from buildCurrentConfig, the manual quality when getFormatQualityIndex is -2, and the
     * languages of the selected audio and text tracks. Without an open config it returns the given
     * config unchanged.
     */
    private PlayerConfig applyCurrentState(PlayerConfig state) {
        PlayerConfig playerState = this.buildCurrentConfig();
        if (playerState == null) {
            Logger.error("PlayerController", "Can't apply current playback settings");
            return state;
        } else {
            PlayerConfig.Builder builder = new PlayerConfig.Builder(state);
            builder.setPosition(playerState.startPosition);
            builder.setVolume(playerState.volume);
            if (this.getFormatQualityIndex() == -2) {
                VideoTrackQuality quality = this.getCurrentVideoQuality();
                if (quality != null) {
                    AbrConfiguration.AbrConfigurationBuilder abr = this.getAbrConfig().toBuilder();
                    abr.setManualSelection(quality.toFormat());
                    builder.setAbrConfig(abr.build());
                }
            }

            String audioLanguage = null;
            if (this.selectedAudioTrack != null) {
                audioLanguage = this.selectedAudioTrack.getLanguage();
            }

            if (audioLanguage != null) {
                builder.setAudioLanguage(audioLanguage);
            }

            String textLanguage = null;
            if (this.selectedTextTrack != null) {
                textLanguage = this.selectedTextTrack.getLanguage();
            }

            if (textLanguage != null) {
                builder.setTextLanguage(textLanguage);
            }

            return builder.build();
        }
    }

    public List<AudioTrack> getAudioTracks() {
        return this.trackList.getAudioTracks();
    }

    /**
     * Creates and stores a default configuration on first read, so callers never get null.
     */
    public AbrConfiguration getAbrConfig() {
        AbrConfiguration config = this.abrConfig.get();
        if (config == null) {
            config = new AbrConfiguration.AbrConfigurationBuilder().build();
            this.abrConfig.set(config);
        }

        return config;
    }

    public void setAbrConfig(AbrConfiguration config) {
        this.abrConfig.set(config);
    }

    /**
     * Only features implementing ViewPlayerFeature are told. It runs whenever the view registry
     * changes.
     */
    private void notifyComponentsReady() {
        for (PlayerFeatureProvider.PlayerFeature component : this.controllerComponents) {
            if (component instanceof PlayerFeatureProvider.ViewPlayerFeature) {
                ((PlayerFeatureProvider.ViewPlayerFeature) component).onViewAttached(this);
            }
        }
    }

    /**
     * Pushes the output into the current subtitle renderer if there is one. attachRenderers calls
     * it again for a newly created renderer.
     */
    public void setSubtitleOutput(SubtitleState output) {
        this.subtitleOutput = output;
        if (this.subtitleRenderer != null) {
            this.subtitleRenderer.setOutput(output);
        }
    }

    @SuppressLint({"WrongConstant"})
    private void preparePlayer() {
        if (this.player.get() != null) {
            return;
        }

        PlayerConfig config = playerConfig.get();
        if (config == null) {
            Logger.warn("PlayerController", "No playback state available, unable to prepare player!");
            return;
        }

        Logger.info("PlayerController", "Initializing player backend for: " + config.url);
        Logger.info("PlayerController", "" + getBufferConfig());
        Logger.info("PlayerController", "" + getLiveConfig());
        MediaSourceProvider playbackPlugin = this.findPlaybackPlugin(config);
        if (playbackPlugin != null) {
            this.disposed = false;
            // With startMode 1 the analytics session starts later, in play() or in a seek while
            // playing.
            if (this.startMode == 0) {
                this.initAnalyticsSession();
            }

            (new SdkInitTask(playbackPlugin)).execute(new Void[0]);
        } else {
            this.onPlaybackError(new BranovexPlayerException(2, 11, "No playback plugin is found", (Throwable) null));
        }
    }

    /**
     * Starts the session only when both metadata and a session exist. With analytics disabled the
     * session is null and nothing happens. With a session but no metadata a warning is logged.
     */
    private void initAnalyticsSession() {
        AnalyticsMetaData metaData = this.getAnalyticsMetaData();
        AnalyticsListener session = this.analyticsSession.get();
        if (metaData != null && session != null) {
            session.onEvent(this, metaData);
        } else if (session != null) {
            Logger.warn("PlayerController", "Analytics plugin registered, but not meta-data specified! Unable to initialize Analytics session!");
            Analytics.putString("PlayerController", "Analytics plugin registered, but not meta-data specified! Unable to initialize Analytics session!");
        }
    }

    // Keeps live playback close to the buffered edge, either by speeding up or by seeking
    final void checkCatchup() {
        // These early returns do not reschedule, so the 500 ms loop stops once the player is
        // released or catch-up is turned off.
        ExoPlayer exoPlayer = this.player.get();
        if (exoPlayer == null) {
            return;
        }

        CatchupConfiguration catchup = this.getLiveConfig().catchupConfiguration;
        if (catchup.type == CatchupConfiguration.CatchupType.NONE) {
            return;
        }

        // Outside Playing nothing is adjusted, but the check is still rescheduled below.
        if (this.getPlaybackState() == PlaybackState.Playing) {
            // distance in milliseconds between the buffered position and the playback position
            long distance = this.getBufferedPosition() / 1000L - exoPlayer.getCurrentPosition();
            switch (catchup.type) {
                case SPEED:
                    // Catch-up by speed only runs at normal trickplay speed. Otherwise
                    // catchupSpeed is reset below without touching the playback parameters, which
                    // trickplay owns.
                    if (this.trickplaySpeed == 1.0F) {
                        if (distance > 0L) {
                            // Hysteresis: speed up once the distance exceeds the upper threshold, and
                            // drop back to 1.0 only at or below the lower threshold. For example, with buffered
                            // 40,000,000 µs and position 30,000 ms the distance is 10,000 ms.
                            if (distance > catchup.upperTimeThresholdMs && this.catchupSpeed == 1.0F) {
                                this.catchupSpeed = catchup.speedCoefficient;
                                exoPlayer.setPlaybackParameters(new PlaybackParameters(this.catchupSpeed, 1.0F));
                                Logger.debug("PlayerController", "Performing live edge catchup: Speedup");
                                break;
                            }
                            if (distance <= catchup.lowerTimeThresholdMs && this.catchupSpeed != 1.0F) {
                                this.catchupSpeed = 1.0F;
                                exoPlayer.setPlaybackParameters(new PlaybackParameters(1.0F, 1.0F));
                                Logger.debug("PlayerController", "Speedup completed");
                            }
                            break;
                        }
                        // A negative distance, with the position ahead of the buffered edge, ends
                        // a running speed-up at once.
                        if (distance < 0L && this.catchupSpeed != 1.0F) {
                            this.catchupSpeed = 1.0F;
                            exoPlayer.setPlaybackParameters(new PlaybackParameters(1.0F, 1.0F));
                            Logger.debug("PlayerController", "Speedup completed");
                        }
                        break;
                    }
                    this.catchupSpeed = 1.0F;
                    break;
                case SEEK:
                    // Example: with upperTimeThresholdMs 10,000 and a distance of 12,000 ms,
                    // playback seeks to the live edge, which seekRelative converts from period
                    // time to content time.
                    if (distance > 0L && distance > catchup.upperTimeThresholdMs) {
                        Logger.debug("PlayerController", "Performing live edge catchup: Seeking");
                        this.seekRelative(this.getLiveEdgePosition());
                    }
                    break;
                default:
                    break;
            }
        }

        // Reposting here keeps the check running every 500 ms while a player exists and catch-up
        // is configured.
        this.catchupWatching = true;
        this.getMainHandler().postDelayed(this.catchupRunnable, 500L);
    }

    public List<TextTrack> getTextTracks() {
        return this.trackList.getTextTracks();
    }

    public SubtitleState getSubtitleOutput() {
        return this.subtitleOutput;
    }

    /**
     * Qualities of the selected video track, or an empty list before a track is selected.
     */
    public List<VideoTrackQuality> getVideoQualities() {
        VideoTrack track = this.getSelectedVideoTrack();
        if (track == null) {
            return Collections.emptyList();
        } else {
            return track.getQualities();
        }
    }

    public VideoTrackQuality getCurrentVideoQuality() {
        return this.trackList.getSelectedQuality();
    }

    /**
     * Returns -2 when the ABR manual selection matches the format of one of the selected track's
     * qualities. It returns -1 otherwise, including when the manual format matches none of them.
     */
    public int getFormatQualityIndex() {
        Format manualSelection = this.getAbrConfig().manualSelection;
        if (manualSelection != null) {
            for (VideoTrackQuality quality : this.getVideoQualities()) {
                if (AdaptiveTrackSelection.isSameFormat(manualSelection, quality.toFormat())) {
                    return -2;
                }
            }
        }

        return -1;
    }

    public Point getViewportSize() {
        return this.viewportSize;
    }

    public VideoTrack getSelectedVideoTrack() {
        return this.selectedVideoTrack;
    }

    public TextTrack getSelectedTextTrack() {
        return this.selectedTextTrack;
    }

    public float getVolume() {
        return this.volume;
    }

    public boolean isPlaybackAllowed() {
        return this.playbackAllowed;
    }

    /**
     * False without an open config. Otherwise HDSupportChecker decides from the filter and the
     * config's DRM.
     */
    public boolean isHdContentAllowed() {
        PlayerConfig playerConfig = this.playerConfig.get();
        return playerConfig != null && HDSupportChecker.isSupported(this.hdContentFilter, playerConfig.drmConfiguration);
    }

    /**
     * True only for a dynamic window whose manifest is not a DashManifest with joined set. It is
     * false without a player.
     */
    public boolean isLive() {
        boolean isLiveContinuous = false;
        ExoPlayer exoPlayer = this.player.get();
        if (exoPlayer != null) {
            final Object manifest = exoPlayer.getCurrentManifest();
            final boolean isLiveUnjoined = (manifest instanceof DashManifest) && ((DashManifest) manifest).joined;
            isLiveContinuous = (exoPlayer.isCurrentWindowDynamic() && !isLiveUnjoined);
        }

        return isLiveContinuous;
    }

    /**
     * -1 in liveEdgeLatencyMs means no latency is configured.
     */
    boolean hasLiveLatencyConfig() {
        return this.getLiveConfig() != null && this.getLiveConfig().liveEdgeLatencyMs != -1;
    }

    public boolean isLooping() {
        return this.looping;
    }

    public long getStartOffset() {
        return this.startOffset;
    }

    /**
     * An explicit play or pause overrides the config's autoPlay. Without either, the result is
     * false when no config is open.
     */
    public boolean isAutoPlay() {
        PlayerConfig state = this.playerConfig.get();
        return this.playWhenReadyOverride != null ? this.playWhenReadyOverride.booleanValue() : state != null && state.autoPlay;
    }

    /**
     * Playback state 4 is ExoPlayer's STATE_ENDED, so an ended player with playWhenReady still set
     * counts as not playing.
     */
    public boolean isPlaying() {
        ExoPlayer exoPlayer = this.player.get();
        return exoPlayer != null && exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() != 4;
    }

    public boolean isPrefetchEnabled() {
        PlayerConfig state = this.playerConfig.get();
        return state != null && state.prefetchEnabled;
    }

    /**
     * Both calls go to the current Trickplay mode, which decides whether to toggle playWhenReady
     * or drive seeks.
     */
    public void pause() {
        this.trickplayMode.pause();
    }

    public void play() {
        this.trickplayMode.play();
    }

    /**
     * Marks the controller disposed even when no player exists, so a pending attachRenderers is
     * dropped. With a player it clears per-session state, stops analytics, cancels scheduled
     * tasks, releases ExoPlayer, handles the view surface, closes DRM sessions, returns to Idle
     * and notifies listeners.
     */
    public synchronized void release() {
        this.disposed = true;
        ExoPlayer exoPlayer = this.player.get();
        if (exoPlayer == null) {
            return;
        }

        Logger.debug("PlayerController", "Releasing player");
        PlayerConfig state = this.playerConfig.get();
        // Without a config the view is retained.
        boolean retainView = state == null || state.retainView;
        this.playerConfig.set(null);
        this.mediaSource = null;
        this.adSeekPending = false;
        this.savedVideoTrack = null;
        this.savedAudioTrack = null;
        this.savedAbrConfig = null;

        AnalyticsListener session = this.analyticsSession.get();
        if (session != null) {
            session.stop();
            this.analyticsSession.set(null);
        }

        this.startMode = 0;
        this.mainHandler.removeCallbacks(this.positionUpdater);
        // isLive reads the player, so this check has to run before exoPlayer.release below.
        if (this.isLive() && this.getLiveConfig().catchupConfiguration.type != CatchupConfiguration.CatchupType.NONE) {
            this.mainHandler.removeCallbacks(this.catchupRunnable);
        }

        this.catchupWatching = false;
        exoPlayer.release();
        this.player.set(null);
        this.adProvider.set(null);
        this.renderers.clear();
        this.subtitleRenderer = null;
        if (this.playerView != null) {
            // Without retainView the ad container is detached and the surface released. With it,
            // the surface is kept as pendingSurface for the next attachRenderers.
            if (!retainView) {
                if (this.adController.adContainer != null) {
                    this.playerView.getRootView().removeView(this.adController.adContainer);
                    this.adOverlay = null;
                }

                this.playerView.releaseSurface();
                this.surface = null;
            } else if (this.surface != null) {
                Logger.info("PlayerController", "Preserving player view surface");
                this.pendingSurface = this.surface;
            }
        }

        // A fresh model drops every track, including forced text tracks from the previous config.
        this.trackList = new PlayerModel();
        this.eventDispatcher.clearPending();
        this.playbackSession.set(null);
        this.playWhenReadyOverride = null;

        for (CloseableSessionManager current : this.drmSessions) {
            current.close();
        }

        this.drmSessions.clear();
        // Idle is reachable from every state except Idle itself, which changePlaybackState ignores
        // as no change.
        this.changePlaybackState(PlaybackState.Idle);
        this.loadControlRef.set(null);
        this.eventDispatcher.notifyPlayerStopped(this);
    }

    /**
     * Features implementing ViewPlayerFeature are told after the views are removed.
     */
    public void clearViewRegistry() {
        this.viewRegistry.clear();
        this.notifyComponentsReady();
    }

    public PlayerListeners getEventDispatcher() {
        return this.eventDispatcher;
    }

    public PlaybackState getPlaybackState() {
        return this.playbackState;
    }

    public static LicenseStore getDrmManager() {
        return PlayerSDK.drmManager;
    }

    public AnalyticsMetaData getAnalyticsMetaData() {
        return this.analyticsMetaData;
    }

    public AudioTrack getSelectedAudioTrack() {
        return this.selectedAudioTrack;
    }

    /**
     * ExoPlayer reports milliseconds, so the result is multiplied into microseconds.
     */
    public long getBackBufferPosition() {
        ExoPlayer exoPlayer = player.get();
        return exoPlayer == null ? 0L : exoPlayer.getBackBufferedPosition() * 1000L;
    }

    SourceListener getEventCallback() {
        return this.eventCallback;
    }

    /**
     * Turns a period-relative target into a content position. Example: period position 100,000,000
     * µs, content position 40,000,000 µs, offset 110,000,000 gives a correction of 10,000,000 and
     * a seek to 50,000,000.
     */
    public void seekRelative(long offset) {
        final long correction = offset - this.getPositionInPeriod();
        this.seekTo(this.getContentPosition() + correction);
    }

    public void seekTo(long position) {
        this.seekTo(position, true);
    }

    /**
     * position is in microseconds. The Trickplay mode turns it into an ExoPlayer seek. Without a
     * player the call is ignored entirely, including the listener and analytics notifications.
     */
    public void seekTo(long position, boolean notifyAnalytics) {
        ExoPlayer exoPlayer = this.player.get();
        if (exoPlayer == null) {
            return;
        }

        Logger.debug("PlayerController", "Seek to position " + position);
        this.eventDispatcher.notifySeekTo(position);
        AnalyticsListener session = this.analyticsSession.get();
        if (notifyAnalytics && session != null) {
            session.onSeekStarted(position);
            // Cleared in onStateTransition once the player reaches Playing or Pausing.
            this.analyticsSeekPending = true;
        }

        // A user seek cancels any pending post-ad seek.
        this.adSeekPending = false;
        this.trickplayMode.setPosition(position);
        // A seek while playing starts the analytics session now. A seek while paused sets
        // startMode 1, so the session starts on play().
        if (exoPlayer.getPlayWhenReady()) {
            this.startMode = 0;
            this.initAnalyticsSession();
        } else {
            this.startMode = 1;
        }
    }

    /**
     * The forced flag puts the track into getForcedTextTracks, which feeds buildSubtitleSources,
     * the selector's allowed text tracks and saveSubtitleTracks.
     */
    private void registerTextTrack(TextTrack track) {
        track.setForced(true);
        this.trackList.addTextTrack(track);
    }

    public BufferConfiguration getBufferConfig() {
        return this.bufferConfig;
    }

    public Context getContext() {
        return this.appContext;
    }

    /**
     * Created lazily and shared by every data source factory of this controller.
     */
    public HeaderDataSourceFactory getNetworkManager() {
        HeaderDataSourceFactory manager = this.requestParams.get();
        if (manager == null) {
            manager = new NetworkDataSourceFactory(this.getContext(), new TransferListenerAdapter(this), this);
            this.requestParams.set(manager);
        }

        return manager;
    }

    /**
     * Wraps the shared factory with the request interceptors and network config. dataType is
     * passed through to ModifierDataSourceFactory, and buildSubtitleSources passes 1.
     */
    HeaderDataSourceFactory createDataSourceFactory(int dataType) {
        return new ModifierDataSourceFactory(this.getNetworkManager(), dataType, this.requestInterceptors, this.getNetworkConfig());
    }

    /**
     * Microseconds. Without a player it returns the config's start position, or 0 without a
     * config. A negative player value also becomes 0.
     */
    public long getContentPosition() {
        ExoPlayer exoPlayer = this.player.get();
        long time = 0L;
        if (exoPlayer == null) {
            PlayerConfig config = this.playerConfig.get();
            return config != null ? config.startPosition : time;
        }

        long pos = exoPlayer.getContentPosition() * 1000L;
        return pos >= 0L ? pos : time;
    }

    /**
     * Same fallbacks as getContentPosition, but measured within the current period.
     */
    public long getPositionInPeriod() {
        ExoPlayer exoPlayer = this.player.get();
        long pos = 0L;
        if (exoPlayer == null) {
            PlayerConfig config = this.playerConfig.get();
            return config != null ? config.startPosition : pos;
        } else {
            long time = exoPlayer.getPositionInPeriod() * 1000L;
            return time >= 0L ? time : pos;
        }
    }

    /**
     * Microseconds, or -1 when there is no player or ExoPlayer's duration is negative, as with an
     * unknown duration.
     */
    public long getContentDuration() {
        ExoPlayer exoPlayer = this.player.get();
        if (exoPlayer == null) {
            return -1L;
        } else {
            long time = exoPlayer.getContentDuration();
            return time >= 0L ? (time * 1000L) : -1L;
        }
    }

    /**
     * Microseconds, or 0 without a player. checkCatchup divides this back to milliseconds.
     */
    public long getBufferedPosition() {
        ExoPlayer exoPlayer = this.player.get();
        return exoPlayer == null ? 0L : (exoPlayer.getBufferedPosition() * 1000L);
    }

    public LiveConfiguration getLiveConfig() {
        return this.liveConfig;
    }

    /**
     * Milliseconds. The configured latency wins, then the DASH manifest's suggested presentation
     * delay when set, else 30000.
     */
    public int getLiveLatency() {
        int dif;

        if (this.hasLiveLatencyConfig()) {
            dif = this.getLiveConfig().liveEdgeLatencyMs;
        } else {
            dif = 30000;
            ExoPlayer exoPlayer = this.player.get();
            if (exoPlayer != null) {
                final Object manifest = exoPlayer.getCurrentManifest();
                if (manifest instanceof DashManifest) {
                    long delay = ((DashManifest) manifest).suggestedPresentationDelayMs;
                    if (delay != C.TIME_UNSET) {
                        dif = (int) delay;
                    }
                }
            }
        }

        return dif;
    }

    public long getLiveEdgePosition() {
        return this.getLiveEdge(true);
    }

    /**
     * Returns C.TIME_UNSET unless a media source exists and the stream is live.
     */
    public long getLiveEdge(boolean includeLatency) {
        if (this.mediaSource != null && this.isLive()) {
            return this.mediaSource.getLiveEdge(includeLatency);
        }
        return C.TIME_UNSET;
    }

    /**
     * Created lazily from the current buffer configuration and reused until release clears it.
     */
    BufferLoadControl getLoadControl() {
        BufferLoadControl loadControl = this.loadControlRef.get();
        if (loadControl == null) {
            loadControl = new BufferLoadControl(this.getBufferConfig());
            this.loadControlRef.set(loadControl);
        }

        return loadControl;
    }

    /**
     * True only when ads are configured and the player is currently in an ad. The track and
     * quality setters refuse changes while it returns true.
     */
    private final class AdPlayingChecker implements AdPlayingCallback {
        private AdPlayingChecker() {
        }

        @Override
        public boolean isPlaying() {
            ExoPlayer exoPlayer = PlayerController.this.player.get();
            return PlayerController.this.adProvider.get() != null && exoPlayer != null && exoPlayer.isPlayingAd();
        }
    }

    /**
     * Ignored without a track selector or during an ad. In those cases selectedVideoTrack also
     * stays unchanged.
     */
    public void setSelectedVideoTrack(VideoTrack videoTrack) {
        ExtendedTrackSelector current = this.playbackSession.get();
        if (current != null && !this.adPlayingChecker.isPlaying()) {
            current.setForcedQuality(this.trackList);
            current.setVideoTrack(videoTrack);
            this.selectedVideoTrack = videoTrack;
        }
    }

    /**
     * A null quality clears the manual selection and hands the choice back to adaptive selection.
     * invalidateSelection makes the selector apply the new ABR config.
     */
    public void setVideoQuality(VideoTrackQuality quality) {
        ExtendedTrackSelector current = this.playbackSession.get();
        if (current != null && !this.adPlayingChecker.isPlaying()) {
            AbrConfiguration.AbrConfigurationBuilder builder = this.getAbrConfig().toBuilder();
            builder.setManualSelection(quality == null ? null : quality.toFormat());
            this.setAbrConfig(builder.build());
            current.setForcedQuality(this.trackList);
            current.invalidateSelection();
        }
    }

    /**
     * Replaces the track model with the given one.
     */
    void setTrackList(PlayerModel list) {
        // thumbnail tracks that were already fetched survive the model replacement
        for (ThumbnailDataTrack track : this.trackList.getThumbnailTracks()) {
            if (track.isFetched()) {
                list.addThumbnailTrack(track);
            }
        }

        this.trackList = list;
    }

    private void setSessionFlag(ExtendedTrackSelector session, boolean flag) {
        session.setHdAllowed(flag);
    }

    /**
     * The config's decoder mode drives both the codec selector and the selector's support level.
     */
    private void applyCodecSettings(ExtendedTrackSelector session, DecoderSelector selector, PlayerConfig config) {
        selector.setMode(config.decoderMode);
        session.setSupportLevel(config.decoderMode);
    }

    /**
     * -2 selects by language, and a positive id sets an explicit (id, index) override. -1 clears
     * the override. 0 and other negative values leave the selector untouched.
     */
    private void applyAudioTrack(ExtendedTrackSelector session, PlayerConfig config) {
        if (config.audioTrackId == -2) {
            session.setPreferredAudioLanguage(config.audioLanguage);
        } else if (config.audioTrackId > 0) {
            session.setAudioOverride(new IntPair(config.audioTrackId, config.audioTrackIndex));
        } else if (config.audioTrackId == -1) {
            session.setAudioOverride((IntPair) null);
        }
    }

    /**
     * With isAuto false, every renderer of the given type is disabled by its index. Example:
     * renderers [video, audio, text] and type 1 give [1]. With isAuto true, a null list re-enables
     * them.
     */
    private void applyTrackSelection(ExtendedTrackSelector session, List<Renderer> renderer, int trackType, boolean isAuto) {
        List<Integer> disabled = null;
        if (!isAuto) {
            disabled = new ArrayList<>();

            for (int i = 0; i < renderer.size(); ++i) {
                if (renderer.get(i).getTrackType() == trackType) {
                    disabled.add(Integer.valueOf(i));
                }
            }
        }

        session.setForcedQuality(this.trackList);
        session.setDisabledRenderers(disabled);
    }

    /**
     * Only with ads configured does the ad container move to the new host, or get detached when
     * the host is removed.
     */
    public void setPlayerView(PlayerHost host) {
        if (this.adProvider.get() != null) {
            FrameLayout view = this.adController.getAdContainer();
            if (host != null) {
                if (view.getParent() == null) {
                    host.getRootView().addView(view);
                }
            } else if (this.playerView != null) {
                this.playerView.getRootView().removeView(view);
            }
        }
        this.playerView = host;
    }

    void onVideoFormatChanged(Format format, int reason, long playbackPositionUs) {
        Logger.debug("PlayerController", "Video format change triggered: " + SdkConsts.getSwitchCauseName(reason) + ". New format:" + format.codecs + " " + format.width + "x" + format.height + " " + format.bitrate);
        // selectVideoQuality updates the model's selected quality, which getCurrentVideoQuality
        // then returns.
        VideoTrackQuality quality = this.trackList.selectVideoQuality(format);
        this.eventDispatcher.notifyVideoFormatSelected(format, reason, playbackPositionUs, quality);
    }

    void onAudioFormatChanged(Format format, int reason, long playbackPositionUs) {
        Logger.debug("PlayerController", "Audio format changed triggered: " + SdkConsts.getSwitchCauseName(reason) + ". New format:" + format.codecs + " " + format.language + " " + format.sampleRate + " " + format.bitrate);
        this.eventDispatcher.notifyDownstreamFormat(format, reason, playbackPositionUs);
    }

    /**
     * Decides whether the current display may show playback. When it may not, the state is saved
     * once, the view hidden, playback stopped, and listeners get the display info and error 17.
     * Once it is permitted again, the view is shown and any saved state reopens playback.
     */
    void onDisplayChanged(DisplayInfo info) {
        Logger.debug("PlayerController", "Display information changed: " + info.toString());
        PlayerConfig config = this.playerConfig.get();
        DrmConfiguration drmConfig = config != null ? config.drmConfiguration : null;
        this.playbackAllowed = DisplayHelper.isSecondaryDisplayAllowed(info, this.getSecondaryDisplay(), drmConfig);
        if (!this.playbackAllowed) {
            Logger.warn("PlayerController", "Secondary display not permitted");
            // Only the first refusal saves state. saveToBundle has to run before release(), which
            // clears the config it reads.
            if (this.savedDisplayState == null) {
                Logger.info("PlayerController", "Saving secondary display state");
                this.savedDisplayState = new Bundle();
                saveToBundle(savedDisplayState);
            }

            if (null != this.playerView) {
                this.playerView.setVisible(false);
            }

            pause();
            release();
            eventDispatcher.notifySourceChanged(info, false);
            eventDispatcher.notifyError(new BranovexPlayerException(2, 17, "Secondary display not permitted", null));
        } else {
            eventDispatcher.notifySourceChanged(info, true);
            if (null != playerView) {
                playerView.setVisible(true);
            }

            // The saved state is cleared only after a successful restore. A failure is logged and
            // keeps it for the next permitted callback.
            if (savedDisplayState != null) {
                try {
                    Logger.debug("PlayerController", "Display state changed, resuming playback");
                    restoreState(savedDisplayState);
                    savedDisplayState = null;
                } catch (Exception e) {
                    Logger.error("PlayerController", "Error while resuming playback: " + e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Each text track becomes a single-sample source of unknown duration. Its format carries the
     * track id, MIME type and language, plus metadata with the URL and label.
     */
    private List<MediaSource> buildSubtitleSources(List<TextTrack> textTracks) {
        List<MediaSource> sources = new ArrayList<>();

        for (TextTrack track : textTracks) {
            Format f = Format.createTextSampleFormat(track.getTrackId(),
                    track.getMimeType(), null, -1,
                    0, track.getLanguage(), -1, null);
            Metadata meta = new Metadata(new TextTrackMetadata(track.getUrl(), track.getLabel()));
            f = f.copyWithMetadata(meta);
            sources.add(new SingleSampleMediaSource(Uri.parse(track.getUrl()),
                    this.createDataSourceFactory(1), f, C.TIME_UNSET));
        }

        return sources;
    }

    /**
     * Adds subtitle-type side-loaded tracks from the config, then text tracks parsed from the URL.
     * Both kinds end up marked as forced.
     */
    private void loadSideloadedTracks(PlayerConfig config) {
        for (SideloadedTrack track : config.sideloadedTracks) {
            if (track.trackType == SideloadedTrack.TrackType.SUBTITLE) {
                this.addTextTrack(track.url, track.mimeType, track.language, track.label);
            }
        }

        List<BaseTrack> tracks = ManifestTracks.parse(config.url).getTracks();
        if (tracks != null) {
            for (BaseTrack track : tracks) {
                if (track instanceof TextTrack) {
                    this.registerTextTrack((TextTrack) track);
                }
            }
        }
    }

    /**
     * Runs SDK initialisation off the main thread. onPostExecute runs on the main thread, so
     * attachRenderers and the listener calls stay there.
     */
    private class SdkInitTask extends AsyncTask<Void, Void, Throwable> {
        private final MediaSourceProvider plugin;

        SdkInitTask(MediaSourceProvider plugin) {
            this.plugin = plugin;
        }

        /**
         * Any Throwable is returned instead of thrown, so onPostExecute can report it as error 8.
         */
        @Override
        protected Throwable doInBackground(Void... voids) {
            try {
                PlayerSDK.ensureInitialized();
                return null;
            } catch (Throwable error) {
                return error;
            }
        }

        @Override
        protected void onPostExecute(Throwable error) {
            if (error != null) {
                PlayerController.this.eventDispatcher.notifyError(new BranovexPlayerException(2, 8, "Error while initializing the SDK", error));
            } else {
                // The config may have been cleared by a release while initialisation ran.
                PlayerConfig state = PlayerController.this.playerConfig.get();
                if (state == null) {
                    Logger.warn("PlayerController", "No PlayerConfig available, unable to start playback");
                    return;
                }

                List<BuilderFactory.RendererHolder> renderers;
                try {
                    renderers = this.plugin.createRenderers(PlayerController.this, state.drmConfiguration);
                } catch (BranovexPlayerException e) {
                    Logger.error("PlayerController", "Error while creating renderers: " + e.getMessage());
                    PlayerController.this.eventDispatcher.notifyError(e);
                    return;
                }

                // The display route callback is registered only once per controller, on the first
                // successful init.
                if (null == PlayerController.this.sdkRegistration) {
                    DisplayHelper.DisplayRouteCallback callback = DisplayHelper.createDisplayCallback(PlayerController.this.getContext().getApplicationContext(), PlayerController.this);
                    DisplayHelper.registerCallback(PlayerController.this.appContext.getApplicationContext(), callback);
                    PlayerController.this.sdkRegistration = callback;
                }

                PlayerController.this.changePlaybackState(PlaybackState.Preparing);
                PlayerController.this.attachRenderers(this.plugin, renderers);
            }
        }
    }

    /**
     * Adds the config's headers and query parameters to requests. sourceType 0 takes the manifest
     * set, 1 takes the segment set, and other types get nothing. Headers overwrite entries with
     * the same key. Query parameters are appended, so a URI with ?a=1 and segment params {t: x}
     * becomes ?a=1&t=x.
     */
    private static final class ConfigRequestListener implements RequestInterceptor {
        private final PlayerConfig config;

        ConfigRequestListener(PlayerConfig config) {
            this.config = config;
        }

        @Override
        public DataSpecModifier intercept(DataSpecModifier request) {
            Bundle headers = null;
            Bundle queryParams;
            if (request.sourceType == 0) {
                headers = this.config.manifestHeaders;
                queryParams = this.config.manifestQueryParams;
            } else if (request.sourceType == 1) {
                headers = this.config.segmentHeaders;
                queryParams = this.config.segmentQueryParams;
            } else {
                queryParams = null;
            }

            if (headers != null) {
                for (String key : headers.keySet()) {
                    request.headers.put(key, headers.getString(key));
                }
            }

            if (queryParams != null) {
                Uri.Builder uriBuilder = request.getUri().buildUpon();

                for (String param : queryParams.keySet()) {
                    uriBuilder.appendQueryParameter(param, queryParams.getString(param));
                }

                request.setUri(uriBuilder.build());
            }

            return request;
        }
    }

    /**
     * Writes nothing when there are no forced text tracks. Otherwise each track becomes a bundle
     * of URL, MIME type, language and label.
     */
    private void saveSubtitleTracks(Bundle out, List<TextTrack> subtitles) {
        if (subtitles.size() > 0) {
            ArrayList<Bundle> subtitleTracks = new ArrayList<>();

            for (TextTrack track : subtitles) {
                Bundle trackBundle = new Bundle();
                trackBundle.putString("INTENT_SUBTITLE_URL", track.getUrl());
                trackBundle.putString("INTENT_SUBTITLE_MIME_TYPE", track.getMimeType());
                trackBundle.putString("INTENT_SUBTITLE_LANGUAGE", track.getLanguage());
                trackBundle.putString("INTENT_SUBTITLE_NAME", track.getLabel());
                subtitleTracks.add(trackBundle);
            }

            out.putParcelableArrayList("INTENT_SUBTITLE_BUNDLE_ARRAYLIST", subtitleTracks);
        }
    }

    /**
     * Message type 1 is ExoPlayer's set-surface message and goes to every video renderer. Without
     * a player the surface is kept as pending and applied by attachRenderers.
     */
    public void setSurface(Surface surface) {
        ExoPlayer exoPlayer = this.player.get();
        this.surface = surface;
        if (exoPlayer != null) {
            List<PlayerMessage> messages = new ArrayList<>();
            for (Renderer renderer : this.renderers) {
                if (renderer.getTrackType() == 2) {
                    messages.add(exoPlayer.createMessage(renderer).setType(1).setPayload(surface).send());
                }
            }

            if (surface == null) {
                // a removed surface must not be used by the renderers anymore once this returns
                try {
                    for (PlayerMessage message : messages) {
                        message.blockUntilDelivered();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            // A surface delivered to a live player needs no later reapplication.
            this.pendingSurface = null;
        } else {
            this.pendingSurface = surface;
        }
    }

    /**
     * When forced subtitles exist, the main source is placed first in a MergingMediaSource with
     * them. A configured clip start or end then wraps the result in a ClippingMediaSource.
     */
    private MediaSource createMediaSource(PlayerConfig config, MediaSourceProvider mediaSourceProvider) {
        MediaSource source = mediaSourceProvider.createMediaSource(config.url, this);
        List<MediaSource> subtitleSources = buildSubtitleSources(trackList.getForcedTextTracks());
        if (!subtitleSources.isEmpty()) {
            subtitleSources.add(0, source);
            source = new MergingMediaSource(subtitleSources.toArray(new MediaSource[subtitleSources.size()]));
        }

        if (config.clipStart != C.TIME_UNSET || config.clipEnd != C.TIME_UNSET) {
            // An unset start becomes 0, and an unset end becomes Long.MIN_VALUE, ExoPlayer's
            // end-of-source marker. Example: clipStart unset and clipEnd 60,000,000 clip from 0 to
            // 60,000,000 µs.
            long clipStart = config.clipStart != C.TIME_UNSET ? config.clipStart : 0L;
            long clipEnd = config.clipEnd != C.TIME_UNSET ? config.clipEnd : Long.MIN_VALUE;
            Logger.info("PlayerController", "Applying ClippingMediaSource, from " + clipStart + " until " + clipEnd);
            source = new ClippingMediaSource(source, clipStart, clipEnd);
        }

        // Stored before any ad wrapping, so getLiveEdge reads the content source.
        this.mediaSource = source;
        return source;
    }

    /**
     * Asks the registered factories in order until one returns a wrapper, and reuses it for the
     * session. With no wrapper the source is returned unchanged. Otherwise the ad container is
     * created, attached to the view when there is one, and given to AdsMediaSource.
     */
    private MediaSource wrapWithAds(MediaSource source, AdConfig adsConfig) {
        AdsLoaderWrapper wrapper = this.adProvider.get();
        if (wrapper == null) {
            for (int i = 0; i < AdProviderRegistry.getFactories().size() && wrapper == null; ++i) {
                AdProviderFactory factory = AdProviderRegistry.getFactories().get(i);
                wrapper = factory.createProvider(adsConfig);
            }

            this.adProvider.set(wrapper);
        }

        if (wrapper == null) {
            return source;
        } else {
            if (adOverlay == null) {
                this.adOverlay = this.adController.getAdContainer();
                if (playerView != null) {
                    this.playerView.getRootView().addView(this.adOverlay);
                }
            }
            return new AdsMediaSource(source, this.getNetworkManager(), wrapper, this.adOverlay);
        }
    }

    /**
     * READY becomes Playing or Pausing depending on playWhenReady. Unknown states are logged and
     * treated as Idle.
     */
    private static PlaybackState mapExoState(int state, boolean playWhenReady) {
        switch (state) {
            case ExoPlayer.STATE_BUFFERING:
                return PlaybackState.Buffering;
            case ExoPlayer.STATE_ENDED:
                return PlaybackState.Finished;
            case ExoPlayer.STATE_IDLE:
                return PlaybackState.Idle;
            case ExoPlayer.STATE_READY:
                return playWhenReady ? PlaybackState.Playing : PlaybackState.Pausing;
            default:
                Logger.error("PlayerController", "Unknown ExoPlayer state: " + state);
                return PlaybackState.Idle;
        }
    }

    /**
     * Idle may only move to Preparing. Preparing may not jump straight to Playing, so that move is
     * rejected. Every other state may return to Idle or reach Finished, except Finished itself.
     */
    private boolean isValidTransition(PlaybackState previousState, PlaybackState newState) {
        boolean valid = false;
        switch (previousState) {
            case Idle:
                valid = newState == PlaybackState.Preparing;
                break;
            case Preparing:
                valid = newState == PlaybackState.Idle || newState == PlaybackState.Buffering || newState == PlaybackState.Pausing || newState == PlaybackState.Finished;
                break;
            case Buffering:
                valid = newState == PlaybackState.Idle || newState == PlaybackState.Pausing || newState == PlaybackState.Playing || newState == PlaybackState.Finished;
                break;
            case Pausing:
                valid = newState == PlaybackState.Idle || newState == PlaybackState.Buffering || newState == PlaybackState.Playing || newState == PlaybackState.Finished;
                break;
            case Playing:
                valid = newState == PlaybackState.Idle || newState == PlaybackState.Buffering || newState == PlaybackState.Pausing || newState == PlaybackState.Finished;
                break;
            case Finished:
                valid = newState == PlaybackState.Idle || newState == PlaybackState.Buffering || newState == PlaybackState.Pausing || newState == PlaybackState.Playing;
        }

        return valid;
    }

    /**
     * onStateTransition runs before the field changes, so it still sees the previous state.
     * Rejected transitions are only logged, and no listener sees them.
     */
    private void changePlaybackState(PlaybackState newState) {
        PlaybackState prevState = this.playbackState;
        if (prevState != newState) {
            if (this.isValidTransition(prevState, newState)) {
                this.onStateTransition(this.playbackState, newState);
                Logger.info("PlayerController", "Playback state changed. Last: " + this.playbackState + " New: " + newState);
                this.playbackState = newState;
                this.dispatchPlaybackState(newState);
            } else {
                Logger.warn("PlayerController", "Invalid playback state transition. Last: " + this.playbackState + " New: " + newState);
            }
        }
    }

    /**
     * Listeners are notified before the loop seek in onFinished, so they always see Finished
     * first.
     */
    private void dispatchPlaybackState(PlaybackState newState) {
        this.eventDispatcher.notifyStateChanged(newState);
        this.onFinished(newState);
        Analytics.logEvent("CL-Playback-State", newState.toString());
    }

    /**
     * The license and view registration thread starts only on the Preparing to Buffering step,
     * which happens at most once per preparation.
     */
    private void onStateTransition(PlaybackState prevState, PlaybackState newState) {
        if (prevState == PlaybackState.Preparing && newState == PlaybackState.Buffering) {
            PlayerConfig state = this.playerConfig.get();
            if (state != null) {
                (new LicenseRegistrationThread(this, state)).start();
                Logger.info("PlayerController", "View loader started");
            } else {
                Logger.error("PlayerController", "Cannot start view loader with invalid playback state");
            }
        }

        this.notifyPositionForState(newState);
        AnalyticsListener session = this.analyticsSession.get();
        if ((newState == PlaybackState.Playing || newState == PlaybackState.Pausing) && this.analyticsSeekPending && session != null) {
            this.analyticsSeekPending = false;
            session.onSeekCompleted();
        }
    }

    /**
     * A selected track gives its own selected index. Without one, ignoreTrackSelection forces -1,
     * and otherwise the config value is kept.
     */
    private int resolveTrackId(BaseTrack selectedTrack, int playbackSettingsTrackId) {
        if (selectedTrack != null) {
            return selectedTrack.getSelectedIndex();
        }
        if (this.ignoreTrackSelection) {
            return -1;
        }
        return playbackSettingsTrackId;
    }

    /**
     * Same precedence as resolveTrackId, using the track's max index.
     */
    private int resolveTrackIndex(BaseTrack selectedTrack, int playbackSettingsTrackIndex) {
        if (selectedTrack != null) {
            return selectedTrack.getMaxIndex();
        }
        if (this.ignoreTrackSelection) {
            return -1;
        }
        return playbackSettingsTrackIndex;
    }

    /**
     * When looping, an end of playback seeks back to 0 without starting an analytics seek.
     */
    private void onFinished(PlaybackState newState) {
        if (newState == PlaybackState.Finished && this.isLooping()) {
            this.seekTo(0L, false);
        }
    }

    /**
     * Requires a track selector. Video puts back the saved ABR config, then the saved track. Audio
     * re-enables the audio renderers. Each saved value is cleared once used.
     */
    private void restoreTracks(boolean video, boolean audio) {
        ExtendedTrackSelector current = this.playbackSession.get();
        if (current == null) {
            return;
        }

        if (video && this.savedVideoTrack != null) {
            if (this.savedAbrConfig != null) {
                this.setAbrConfig(this.savedAbrConfig);
                this.savedAbrConfig = null;
            }
            current.setForcedQuality(this.trackList);
            current.setVideoTrack(this.savedVideoTrack);
            this.savedVideoTrack = null;
        }

        if (audio && this.savedAudioTrack != null) {
            this.applyTrackSelection(current, this.renderers, 1, true);
            this.savedAudioTrack = null;
        }
    }

    /**
     * Walks the cause chain from the given throwable and returns the first instance of the class,
     * or null.
     */
    private <T> T findCause(Throwable throwable, Class<T> predicate) {
        for (; throwable != null; throwable = throwable.getCause()) {
            if (predicate.isInstance(throwable)) {
                return predicate.cast(throwable);
            }
        }

        return null;
    }

    /**
     * Ignored once the controller is disposed. Otherwise it collects the renderers and the
     * subtitle renderer, configures a new track selector from the config, builds the media source,
     * and creates and prepares ExoPlayer. It then applies the pending surface, trickplay, start
     * position, volume and auto-play, in that order.
     */
    private synchronized void attachRenderers(MediaSourceProvider mediaSourceProvider, List<BuilderFactory.RendererHolder> renderers) {
        if (this.disposed) {
            Logger.warn("PlayerController", "Ignoring preparation of already disposed player!");
            return;
        }

        BaseRenderer videoRenderer = null;

        for (int i = 0; i < renderers.size(); ++i) {
            this.renderers.add(renderers.get(i).renderer);
            if (renderers.get(i).renderer.getTrackType() == 3) {
                BuilderFactory.RendererHolder holder = renderers.get(i);
                // A text renderer that is a SubtitleRenderer is used directly. Otherwise a
                // registered SubtitleView with the holder's trackIndex is wrapped.
                if (holder.renderer instanceof SubtitleRenderer) {
                    this.subtitleRenderer = (SubtitleRenderer) holder.renderer;
                } else if (holder.trackIndex != null) {
                    View view = this.getView(holder.trackIndex.intValue());
                    if (view instanceof SubtitleView) {
                        this.subtitleRenderer = new SubtitleViewRenderer((SubtitleView) view);
                    }
                }
            } else if (renderers.get(i).renderer.getTrackType() == 2) {
                videoRenderer = renderers.get(i).renderer;
            }
        }

        this.setSubtitleOutput(this.subtitleOutput);
        // Without a config, which a release can clear, the renderers are kept but no player is
        // built.
        PlayerConfig state = this.playerConfig.get();
        if (state != null) {
            AdaptiveTrackSelection.VideoTrackSelectionFactory adaptiveTrackSelection = new AdaptiveTrackSelection.VideoTrackSelectionFactory(this, videoRenderer,
                    this.eventCallback, mainHandler, new BandwidthSampleForwarder(this));
            ExtendedTrackSelector trackSelector = new ExtendedTrackSelector(adaptiveTrackSelection, new ControllerManifestProvider(this),
                    new TrackSelectionHandler(this), this.isPrefetchEnabled());
            this.playbackSession.set(trackSelector);
            this.applyPlayerSettings(trackSelector, state);
            this.setSessionFlag(trackSelector, this.isHdContentAllowed());
            this.applyMediaSettings(trackSelector, state);
            this.updateViewport();
            this.applyCodecSettings(trackSelector, (DecoderSelector) this.getCodecSelector(), state);
            this.applyAudioTrack(trackSelector, state);
            this.applyDefaultTrack(trackSelector, state);
            if (null != this.playerView) {
                this.playerView.initSurface();
            }

            MediaSource source = this.createMediaSource(state, mediaSourceProvider);
            MediaSource playbackSource = state.adConfig != null ? this.wrapWithAds(source, state.adConfig) : source;

            ExoPlayer exoPlayer = ExoPlayerFactory.newInstance(this.renderers.toArray(new Renderer[this.renderers.size()]), trackSelector, this.getLoadControl());
            exoPlayer.addListener(new PlayerEventListener());
            exoPlayer.prepare(playbackSource);

            // The player is stored after prepare, and the steps below rely on it: setSurface,
            // trickplay configure and seekTo all need a player.
            this.player.set(exoPlayer);
            if (this.pendingSurface != null) {
                this.setSurface(this.pendingSurface);
                this.pendingSurface = null;
            }
            // This also applies a trickplayEnabled value set by openPlayback after its own
            // trickplay update.
            this.updateTrickplayMode();
            // Start position is in microseconds, and the seek is not reported to analytics.
            if (state.startPosition > 0L) {
                this.seekTo(state.startPosition, false);
            }

            if (this.volume != 1.0F) {
                this.setVolume(this.volume);
            }

            if (this.isAutoPlay()) {
                this.play();
            }
        }
    }

    /**
     * Switches strategy only when the required class differs from the current one, calling
     * onDeactivate on the old mode before onActivate on the new one. An enabled mode that is
     * neither SEEK nor DECODER keeps the current strategy. configure always runs at the end.
     */
    private void updateTrickplayMode() {
        Trickplay mode = null;
        if (this.trickplayEnabled) {
            switch (this.trickplayConfig.mode) {
                case SEEK:
                    if (!(this.trickplayMode instanceof SeekTrickplay)) {
                        mode = new SeekTrickplay(this.trickplayMode);
                    }
                    break;
                case DECODER:
                    if (!(this.trickplayMode instanceof DecoderTrickplay)) {
                        mode = new DecoderTrickplay(this.trickplayMode);
                    }
                    break;
                default:
                    break;
            }
        } else if (!(this.trickplayMode instanceof DefaultTrickplay)) {
            mode = new DefaultTrickplay();
        }

        if (mode != null) {
            this.trickplayMode.onDeactivate(this);
            this.trickplayMode = mode;
            this.trickplayMode.onActivate(this);
        }

        this.trickplayMode.configure(this.trickplayConfig);
    }

    /**
     * A viewport equal to SdkConsts.zeroSize is replaced by the physical display size.
     */
    private void updateViewport() {
        this.setViewportSize(this.viewportSize.equals(SdkConsts.zeroSize) ? Util.getPhysicalDisplaySize(this.appContext) : this.viewportSize);
    }

    private void applyMediaSettings(ExtendedTrackSelector session, PlayerConfig config) {
        session.setPreferredVideoIndex(config.videoTrackId);
    }

    /**
     * -2 selects by language, or clears the override when no language is given. A value of 0 or
     * more sets an explicit (id, index) override. Anything else clears it.
     */
    private void applyDefaultTrack(ExtendedTrackSelector session, PlayerConfig config) {
        if (config.textTrackId == -2) {
            if (config.textLanguage != null) {
                session.setPreferredTextLanguage(config.textLanguage);
            } else {
                session.setTextOverride((IntPair) null);
            }
        } else if (config.textTrackId >= 0) {
            session.setTextOverride(new IntPair(config.textTrackId, config.textTrackIndex));
        } else {
            session.setTextOverride((IntPair) null);
        }
    }

    public void addTextTrack(String uri, String mimeType, String language, String name) {
        TextTrack track = new TextTrack();
        track.setUrl(uri);
        track.setMimeType(mimeType);
        track.setLanguage(language);
        track.setLabel(name);
        this.registerTextTrack(track);
    }

    /**
     * Like setSelectedVideoTrack, it is ignored without a track selector or during an ad, and the
     * field only changes when the selection is applied.
     */
    public void setSelectedTextTrack(TextTrack textTrack) {
        ExtendedTrackSelector current = this.playbackSession.get();
        if (current != null && !this.adPlayingChecker.isPlaying()) {
            current.setForcedQuality(this.trackList);
            current.setTextTrack(textTrack);
            this.selectedTextTrack = textTrack;
        }
    }

    public void setSelectedAudioTrack(AudioTrack audioTrack) {
        ExtendedTrackSelector current = this.playbackSession.get();
        if (current != null && !this.adPlayingChecker.isPlaying()) {
            current.setForcedQuality(this.trackList);
            current.setAudioTrack(audioTrack);
            this.selectedAudioTrack = audioTrack;
        }
    }

    /**
     * Copies into the existing instance instead of replacing it, so getBufferConfig keeps
     * returning the same object. null means the SDK default.
     */
    public void setBufferConfig(BufferConfiguration bufferConfig) {
        BufferConfiguration config = bufferConfig == null ? SdkConsts.bufferConfiguration : bufferConfig;
        this.bufferConfig.copyFrom(config);
    }

    public void setLiveConfig(LiveConfiguration liveConfig) {
        LiveConfiguration config = liveConfig == null ? SdkConsts.liveConfiguration : liveConfig;
        this.liveConfig.copyFrom(config);
    }

    /**
     * Replaces the reference, with null meaning the SDK default.
     */
    void setNetworkConfig(NetworkConfiguration networkConfig) {
        this.networkConfig = networkConfig == null ? SdkConsts.networkConfiguration : networkConfig;
    }

    /**
     * Message type 2 is ExoPlayer's set-volume message and goes to every audio renderer. Without a
     * player only the field changes.
     */
    public void setVolume(final float volume) {
        this.volume = volume;
        ExoPlayer exoPlayer = this.player.get();
        if (exoPlayer != null) {
            for (Renderer renderer : this.renderers) {
                if (renderer.getTrackType() == 1) {
                    exoPlayer.createMessage(renderer).setType(2).setPayload(volume).send();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getComponent(Class<T> featureClass) {
        T components = null;
        final Iterator<PlayerFeatureProvider.PlayerFeature> iterator = controllerComponents.iterator();
        while (components == null && iterator.hasNext()) {
            final PlayerFeatureProvider.PlayerFeature component = iterator.next();
            if (component.id().equals(featureClass)) {
                components = (T) component;
            }
        }
        return components;
    }

    /**
     * Writes the current config plus controller settings, network manager maps, forced subtitles,
     * ABR and analytics metadata. Maps and subtitles are written only when non-empty. Returns
     * false, writing nothing, when no config is open.
     */
    public boolean saveToBundle(Bundle out) {
        PlayerConfig config = this.buildCurrentConfig();
        if (config != null) {
            config.writeToBundle(out);
            out.putInt("INTENT_HD_CONTENT_FILTER", this.hdContentFilter);
            out.putInt("INTENT_SECONDARY_DISPLAY", this.secondaryDisplay);
            out.putBoolean("INTENT_ENABLE_LOOPING", this.isLooping());
            out.putParcelable("INTENT_BUFFER_CONFIGURATION", this.getBufferConfig());
            out.putParcelable("INTENT_LIVE_CONFIGURATION", this.getLiveConfig());
            HeaderDataSourceFactory manager = this.getNetworkManager();
            Map<String, String> queryParams = manager.getHeaders();
            if (queryParams.size() > 0) {
                Bundle queryBundle = new Bundle();
                for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                    queryBundle.putString(entry.getKey(), entry.getValue());
                }

                out.putBundle("INTENT_QUERY_PARAMS_BUNDLE", queryBundle);
            }

            Map<String, String> headers = manager.getRequestProperties();
            if (headers.size() > 0) {
                Bundle headerBundle = new Bundle();
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    headerBundle.putString(entry.getKey(), entry.getValue());
                }

                out.putBundle("INTENT_HEADER_PARAMS_BUNDLE", headerBundle);
            }

            saveSubtitleTracks(out, this.trackList.getForcedTextTracks());
            out.putParcelable("INTENT_ABR_CONFIGURATION", this.getAbrConfig());
            AnalyticsMetaData meta = this.getAnalyticsMetaData();
            if (meta != null) {
                out.putParcelable("INTENT_ANALYTICS_DATA", meta);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives each feature the bundle first, skipping analytics features when analytics are disabled
     * and logging any failure. It then rebuilds the config, applies metadata, display, HD and
     * looping settings, and reopens playback. Looping defaults to false when the key is missing.
     */
    public void restoreState(Bundle in) throws Exception {
        for (PlayerFeatureProvider.PlayerFeature component : this.controllerComponents) {
            if (component instanceof AnalyticsListener && this.analyticsDisabled) {
                continue;
            }
            try {
                component.onRestore(this, in);
            } catch (Exception e) {
                Logger.error("PlayerController", "Error while delegating open bundle to player controller component for " + component.getClass() + ": " + e.getMessage(), e);
            }
        }

        PlayerConfig configBundle = new PlayerConfig.Builder(in).build();
        AnalyticsMetaData analyticMetaData = in.getParcelable("INTENT_ANALYTICS_DATA");
        if (analyticMetaData != null) {
            this.setAnalyticsMetaData(analyticMetaData);
        }

        this.setSecondaryDisplay(in.getInt("INTENT_SECONDARY_DISPLAY", this.getSecondaryDisplay()));
        this.setHdContentFilter(in.getInt("INTENT_HD_CONTENT_FILTER", this.hdContentFilter));
        this.setLooping(in.getBoolean("INTENT_ENABLE_LOOPING", false));
        this.openPlayback(configBundle);
    }

    public void setAnalyticsMetaData(AnalyticsMetaData metaData) {
        this.analyticsMetaData = metaData;
    }

    /**
     * Ignored for a null config or an empty URL. It stores the config and interceptor, loads
     * side-loaded tracks, resets speeds and volume, logs analytics events, and sets up analytics.
     * After copying the live settings it calls preparePlayer.
     */
    public void openPlayback(PlayerConfig config) {
        if (config != null && !config.url.isEmpty()) {
            this.playerConfig.set(config);
            this.setRequestConfig(config);
            this.loadSideloadedTracks(config);
            this.adSeekPending = false;
            this.setPlaybackSpeed(1.0F);
            this.catchupSpeed = 1.0F;
            this.volume = config.volume;
            this.ignoreTrackSelection = false;
            Analytics.logEvent("CL-Playback-URL", config.url);
            DrmConfiguration drm = config.drmConfiguration;
            if (drm != null) {
                Analytics.logEvent("CL-DRM-URL", drm.url);
                Analytics.logEvent("CL-DRM-Offline-Id", config.drmConfiguration.extraData);
                if (config.drmConfiguration instanceof DrmTodayConfiguration) {
                    DrmTodayConfiguration drmToday = (DrmTodayConfiguration) config.drmConfiguration;
                    Analytics.logEvent("CL-DRM-RequestID", drmToday.logRequestId);
                    Analytics.logEvent("CL-DRM-AssetID", drmToday.assetId);
                    Analytics.logEvent("CL-DRM-VariantID", drmToday.variantId);
                    Analytics.logEvent("CL-DRM-Type", drmToday.drmType.toString());
                    Analytics.logEvent("CL-DRM-Audio-Type", drmToday.fallbackDrmType.toString());
                    Analytics.logEvent("CL-DRM-Device-Level", drmToday.getSecurityLevel().toString());
                }
            }

            // Features are configured only while no session exists, normally the first open after
            // release. With analytics disabled the session stays null, so non-analytics features
            // are configured on every open.
            if (this.analyticsSession.get() == null) {
                List<AnalyticsListener> analytics = new ArrayList<>();
                for (PlayerFeatureProvider.PlayerFeature component : this.controllerComponents) {
                    boolean isAnalytics = component instanceof AnalyticsListener;
                    if (isAnalytics && !this.analyticsDisabled) {
                        analytics.add((AnalyticsListener) component);
                    }

                    if (isAnalytics && this.analyticsDisabled) {
                        continue;
                    }

                    try {
                        component.onConfigure(this, config);
                    } catch (Exception e) {
                        Logger.error("PlayerController", "Error while delegating open state to player controller component for " + component.getClass() + ": " + e.getMessage(), e);
                    }
                }

                this.analyticsSeekPending = false;
                if (!this.analyticsDisabled) {
                    this.analyticsSession.set(new CompositeAnalyticsListener(analytics));
                }
            }

            // setTrickplayConfig runs before trickplayEnabled is assigned, so the mode switch for
            // the new flag happens later in attachRenderers.
            this.startMode = config.startMode;
            this.viewportSize = config.viewportSize;
            this.setBufferConfig(config.bufferConfig);
            this.setLiveConfig(config.liveConfig);
            this.setNetworkConfig(config.networkConfig);
            this.setTrickplayConfig(config.trickplayConfig);
            this.trickplayEnabled = config.trickplayEnabled;
            this.setAbrConfig(config.abrConfig);
            this.preparePlayer();
        }
    }

    /**
     * A null config keeps the current one, but the mode is still re-evaluated and reconfigured.
     */
    public void setTrickplayConfig(TrickplayConfiguration config) {
        if (config != null) {
            this.trickplayConfig = config;
        }
        this.updateTrickplayMode();
    }

    /**
     * Releases the session, clears views, runs onDestroy on each feature, and drops the network
     * manager, codec selector, display callback, callbacks and listeners. It detaches from the
     * view only when that view still points at this controller. A final task is posted to the main
     * handler.
     */
    public synchronized void destroy() {
        this.release();
        Logger.debug("PlayerController", "Destroying controller");
        this.viewRegistry.clear();
        this.notifyComponentsReady();

        for (PlayerFeatureProvider.PlayerFeature component : this.controllerComponents) {
            if (component instanceof AnalyticsListener && this.analyticsDisabled) {
                continue;
            }
            try {
                component.onDestroy(this);
            } catch (Exception e) {
                Logger.error("PlayerController", "Error while delegating onDestroy to player controller component: " + component.getClass() + ": " + e.getMessage(), e);
            }
        }

        this.requestParams.set(null);
        this.codecSelector = null;
        this.volume = 1.0F;
        DisplayHelper.unregisterCallback(this.appContext.getApplicationContext(), this.sdkRegistration);
        this.sdkRegistration = null;
        this.eventCallback = null;
        this.manifestResolver = null;
        this.eventDispatcher.clear();
        if (this.playerView != null && this.playerView.getCurrentController() == this) {
            this.playerView.setPlayerController(null);
        }
        this.getMainHandler().post(new ControllerStopTask(this));
    }

    /**
     * A session already in the list is not added again. release closes every session listed.
     */
    public void addDrmSession(CloseableSessionManager session) {
        if (!this.drmSessions.contains(session)) {
            this.drmSessions.add(session);
        }
    }

    public View getView(int id) {
        return this.viewRegistry.get(id);
    }

    /**
     * SparseArray.append replaces an existing entry with the same id.
     */
    public void registerView(int id, View view) {
        this.viewRegistry.append(id, view);
        this.notifyComponentsReady();
    }

    public int getSecondaryDisplay() {
        return this.secondaryDisplay;
    }

    public float getTrickplaySpeed() {
        return this.trickplaySpeed;
    }

    /**
     * A speed of 1.0 disables trickplay. Any other value enables it with the new speed.
     */
    public void setTrickplaySpeed(float speed) {
        this.trickplayConfig.speed = speed;
        this.setTrickplayEnabled(speed != 1.0F);
    }

    /**
     * Only records the speed. Callers set ExoPlayer's playback parameters themselves.
     */
    private void setPlaybackSpeed(float speed) {
        if (this.trickplaySpeed != speed) {
            Logger.info("PlayerController", "Setting playback speed: " + speed);
            this.trickplaySpeed = speed;
        }
    }

    // Reports the playback view to the license server and validates the player license
    final class LicenseRegistrationThread extends Thread {
        private final String assetId;
        private final String sessionId;
        private final String userId;
        private final boolean live;
        private final int contentType;
        final PlayerController controller;
        private final DrmConfiguration drmConfig;

        /**
         * The user id from the config wins when non-empty, else the DRM configuration's user id.
         * live is fixed when the thread is created: a duration of 0 or less, including -1 for
         * unknown, counts as live.
         */
        private LicenseRegistrationThread(PlayerController controller, PlayerConfig state) {
            DrmConfiguration drm = state.drmConfiguration;
            String userId = "";
            if (drm != null && drm instanceof DrmTodayConfiguration) {
                DrmTodayConfiguration todayConfig = (DrmTodayConfiguration) drm;
                userId = todayConfig.userId;
                this.assetId = todayConfig.assetId;
                this.sessionId = todayConfig.sessionId;
            } else {
                this.assetId = "";
                this.sessionId = "";
            }

            String configUserId = state.userId;
            this.userId = configUserId != null && configUserId.length() > 0 ? state.userId : userId;
            this.live = controller.getContentDuration() <= 0L;
            this.contentType = state.streamType;
            this.controller = controller;
            this.drmConfig = drm;
        }

        /**
         * Runs on its own thread. A missing license loader is reported as error 23. A failed load
         * is reported too, but registration continues with empty data.
         */
        @Override
        public void run() {
            LicenseLoader licenseLoader = PlayerSDK.licenseLoader;
            if (licenseLoader == null) {
                this.reportError(23, "Unable to access License Loader (PlayerSDK.licenseLoader is null)");
                return;
            }

            int responseCode = 0;
            byte[] data = new byte[0];
            try {
                data = licenseLoader.getLicenseData();
            } catch (Exception e) {
                Logger.error("PlayerController", "Failed to load license data: " + e.getMessage(), e);
                this.reportError(23, "Failed to load license data: " + e.getMessage());
            }

            String responseString = null;
            InputStream stream = null;
            HttpURLConnection conn = null;
            try {
                ContentResolver contentResolver = PlayerController.this.appContext.getContentResolver();
                // Registration is skipped without a content resolver, and the response checks
                // below do not run.
                if (contentResolver == null) {
                    Logger.warn("PlayerController", "Skipping registration, no content resolver");
                    return;
                }

                Set<String> pluginSet = new TreeSet<>();
                for (SdkPlugin plugin : PlayerSDK.getPlugins()) {
                    if (plugin.getPluginName() != null) {
                        pluginSet.add(plugin.getPluginName().replaceAll(" ", "_").toLowerCase());
                    }
                }

                String plugins = StringUtils.join(pluginSet, " ");
                // A negative value means no thread stats tag is set. The thread id is used as the
                // tag when it fits in an int.
                if (TrafficStats.getThreadStatsTag() < 0) {
                    long threadId = Thread.currentThread().getId();
                    if (threadId < 2147483647L) {
                        TrafficStats.setThreadStatsTag((int) threadId);
                    }
                }

                String deviceId = Settings.Secure.getString(contentResolver, "android_id");
                conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL("https://downloads.exampleco.example/r/register/").openConnection());
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(20000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("CL-KEY", new String(data));
                conn.setRequestProperty("CL-SDK-VERSION", PlayerSDK.getVersion());
                conn.setRequestProperty("CL-USER-ID", this.userId);
                conn.setRequestProperty("CL-ASSET-ID", this.assetId);
                conn.setRequestProperty("CL-SESSION-ID", this.sessionId);
                conn.setRequestProperty("CL-PLAYBACK-TYPE", this.live ? "live" : "vod");
                conn.setRequestProperty("CL-CONTENT-TYPE", this.getStreamingFormat(this.contentType));
                conn.setRequestProperty("CL-DEVICE-ID", deviceId);
                conn.setRequestProperty("CL-DEVICE-BRAND", Build.MANUFACTURER);
                conn.setRequestProperty("CL-DEVICE-MODEL", Build.MODEL);
                conn.setRequestProperty("CL-OS-FAMILY", "Android");
                conn.setRequestProperty("CL-OS-VERSION", Integer.toString(Build.VERSION.SDK_INT));
                conn.setRequestProperty("CL-PLUGINS", plugins);
                conn.setRequestProperty("CL-DRM", this.getDrmSystem(this.drmConfig));
                conn.setRequestProperty("CL-DRM-CDM", this.getCdmName(this.drmConfig));
                conn.setRequestProperty("CL-DRM-SEC-LEVEL", this.getSecurityLevel(this.drmConfig));
                conn.setRequestProperty("CL-DRM-OFFLINE", this.getOfflineSupport(this.drmConfig));
                conn.connect();
                responseCode = conn.getResponseCode();
                // Codes of 400 and above are read from the error stream, others from the input
                // stream.
                if (responseCode >= 400) {
                    stream = conn.getErrorStream();
                } else {
                    stream = conn.getInputStream();
                }

                responseString = StreamUtils.readString(stream);
            } catch (FileNotFoundException e) {
                if (responseCode == 0) {
                    responseCode = 404;
                }
            } catch (Exception e) {
                // Other failures are only logged at debug level and report nothing to listeners.
                Logger.debug("PlayerController", "Error while registering view: " + e.getMessage(), e);
                return;
            } finally {
                if (stream != null) {
                    StreamUtils.closeQuietly(stream);
                }

                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Errors are only reported when readIlvFlag is false. 403 and 404 report error 23,
            // with the response body for 403. 412 reports error 29. Any other code is ignored.
            if (!this.readIlvFlag(data)) {
                if (responseCode == 403 || responseCode == 404) {
                    this.reportError(23, responseCode == 404 ? "Exampleco Player License invalid!" : "Exampleco Player License invalid: " + responseString);
                } else if (responseCode == 412) {
                    this.reportError(29, "UserID is required for playback");
                }
            }
        }

        /**
         * Posted to the controller's main handler, so listeners are not called from this thread.
         */
        private void reportError(int errorCode, String errorString) {
            this.controller.getMainHandler().post(new ErrorNotifyRunnable(this, errorCode, errorString));
        }

        /**
         * Splits the UTF-8 text on dots. With exactly three parts, it Base64-decodes the middle
         * one as JSON and returns its boolean "ilv", if present. Any other shape, or any parse
         * failure, gives false.
         */
        private boolean readIlvFlag(byte[] license) {
            boolean isIlv = false;

            try {
                Charset charset = Charset.forName("UTF-8");
                String[] segments = new String(license, charset).split("\\.");
                if (segments.length == 3) {
                    byte[] payloadBytes = Base64.decode(segments[1], 0);
                    String payload = new String(payloadBytes, charset);
                    JSONObject payloadObj = new JSONObject(payload);
                    if (payloadObj.has("ilv")) {
                        isIlv = payloadObj.getBoolean("ilv");
                    }
                }
            } catch (Exception e) {
                Logger.error("PlayerController", "Error reading ILV : " + e.getMessage());
            }

            return isIlv;
        }

        /**
         * "true" only when the DRM manager holds an entry for the configuration's extraData.
         */
        private String getOfflineSupport(DrmConfiguration config) {
            return config != null && config.extraData != null && getDrmManager() != null && getDrmManager().get(config.extraData) != null ? "true" : "false";
        }

        /**
         * Maps the three security levels to L1, L2 and L3. Any other level, or no config, gives an
         * empty string.
         */
        private String getSecurityLevel(DrmConfiguration config) {
            String level = "";
            if (config != null) {
                switch (config.getSecurityLevel()) {
                    case SECURE_MEDIA_PATH:
                        level = "L1";
                        break;
                    case ROOT_OF_TRUST:
                        level = "L2";
                        break;
                    case SOFTWARE:
                        level = "L3";
                        break;
                    default:
                        break;
                }
            }

            return level;
        }

        /**
         * "no" without DRM, "drmtoday" for a DrmTodayConfiguration, otherwise "custom".
         */
        private String getDrmSystem(DrmConfiguration config) {
            String drmSystem = "no";
            if (config != null) {
                drmSystem = "custom";
                if (config instanceof DrmTodayConfiguration) {
                    drmSystem = "drmtoday";
                }
            }

            return drmSystem;
        }

        /**
         * Short name of the resolved DRM system, or an empty string for no config or an unmapped
         * type.
         */
        private String getCdmName(DrmConfiguration config) {
            String cdmName = "";
            if (config != null) {
                switch (DrmResolver.resolve(config.drmType)) {
                    case Widevine:
                        cdmName = "wv";
                        break;
                    case Playready:
                        cdmName = "pr";
                        break;
                    case Oma:
                        cdmName = "oma";
                        break;
                    default:
                        break;
                }
            }

            return cdmName;
        }

        /**
         * Maps stream types 0 to 3 to dash, hls, ss and mp4. Other values give an empty string.
         */
        private String getStreamingFormat(int streamType) {
            String format = "";
            switch (streamType) {
                case 0:
                    format = "dash";
                    break;
                case 1:
                    format = "hls";
                    break;
                case 2:
                    format = "ss";
                    break;
                case 3:
                    format = "mp4";
                    break;
                default:
                    break;
            }

            return format;
        }
    }

    /**
     * Tracks the ad being played and sends ad start, progress and completion to analytics and
     * listeners.
     */
    final class AdController {
        private AdInfo currentAd;
        private FrameLayout adContainer;
        private final Runnable adProgressRunnable;

        private AdController() {
            this.adProgressRunnable = new AdProgressTask(this);
        }

        /**
         * Reposts itself every second only while an ad plays, so progress updates stop once the ad
         * ends. The position is in milliseconds.
         */
        final void updateAdProgress() {
            ExoPlayer exoPlayer = PlayerController.this.player.get();
            if (exoPlayer != null && exoPlayer.isPlayingAd()) {
                eventDispatcher.notifyAdPosition(exoPlayer.getCurrentPosition());
                mainHandler.postDelayed(this.adProgressRunnable, 1000L);
            }
        }

        private boolean hasActiveAd() {
            return this.currentAd != null;
        }

        /**
         * Created on first use, filling its parent (-1 is MATCH_PARENT).
         */
        private FrameLayout getAdContainer() {
            if (this.adContainer == null) {
                this.adContainer = new FrameLayout(PlayerSDK.getContext());
                this.adContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            }

            return this.adContainer;
        }

        /**
         * During an ad, READY starts it and ENDED stops it. Outside an ad, READY or BUFFERING
         * stops any ad still marked active.
         */
        private void onAdStateChanged(int playbackState, boolean playWhenReady) {
            ExoPlayer exoPlayer = PlayerController.this.player.get();
            AdsLoaderWrapper provider = PlayerController.this.adProvider.get();
            if (provider != null && exoPlayer != null) {
                if (exoPlayer.isPlayingAd()) {
                    if (playbackState == ExoPlayer.STATE_READY) {
                        this.startAd(provider.getCurrentAd());
                    } else if (playbackState == ExoPlayer.STATE_ENDED) {
                        this.stopAd();
                    }
                } else if (playbackState == ExoPlayer.STATE_READY || playbackState == ExoPlayer.STATE_BUFFERING) {
                    this.stopAd();
                }
            }
        }

        /**
         * Only ad-insertion discontinuities count. Whether the player is now in an ad decides
         * between starting and stopping.
         */
        private void onAdPositionChanged(int reason) {
            ExoPlayer exoPlayer = PlayerController.this.player.get();
            AdsLoaderWrapper provider = PlayerController.this.adProvider.get();
            if (provider != null && reason == Player.DISCONTINUITY_REASON_AD_INSERTION && exoPlayer != null) {
                if (exoPlayer.isPlayingAd()) {
                    this.startAd(provider.getCurrentAd());
                } else {
                    this.stopAd();
                }
            }
        }

        /**
         * Ignored while another ad is active. A null ad leaves no active ad, so a later call can
         * still start one.
         */
        private void startAd(AdInfo ad) {
            if (!this.hasActiveAd()) {
                this.currentAd = ad;
                if (ad != null) {
                    AnalyticsListener listener = PlayerController.this.analyticsSession.get();
                    if (listener != null) {
                        listener.onAdStarted(ad.adPosition, ad.adCount, ad.adId);
                    }

                    eventDispatcher.notifyAdStarted(ad);
                    eventDispatcher.notifyAdPosition(0L);
                    mainHandler.postDelayed(this.adProgressRunnable, 1000L);
                }
            }
        }

        /**
         * Listeners get a final position of the ad duration times 1000 before completion.
         */
        private void stopAd() {
            if (this.hasActiveAd()) {
                mainHandler.removeCallbacks(this.adProgressRunnable);
                AnalyticsListener listener = PlayerController.this.analyticsSession.get();
                if (listener != null) {
                    listener.onAdCompleted();
                }

                if (this.currentAd != null) {
                    eventDispatcher.notifyAdPosition(this.currentAd.duration * 1000L);
                    this.currentAd = null;
                }

                eventDispatcher.notifyAdCompleted();
            }
        }
    }

    private final class EmptyAdListener implements AdListener {
    }

    /**
     * Speeds playback through ExoPlayer's playback parameters. Play, pause and seek go to a
     * DefaultTrickplay.
     */
    private final class DecoderTrickplay extends TrickplayBase {
        private float lastSpeed = 0.0F;

        DecoderTrickplay(Trickplay previous) {
            super(previous);
        }

        @Override
        public void configure(TrickplayConfiguration configuration) {
            super.configure(configuration);
            float speed = configuration.speed;
            // Speeds of 0 or less are rejected with an exception.
            if (speed <= 0.0F) {
                throw new IllegalArgumentException("Playback speed <= 0 not supported in DecoderMode!");
            }
            if (speed == 0.0F) {
                Logger.warn("PlayerController", "Cannot set a speed of 0");
                return;
            }
            // An unchanged speed does nothing. lastSpeed is only set once a player and selector
            // exist, so an early call is retried later.
            if (speed == this.lastSpeed) {
                return;
            }

            ExoPlayer exoPlayer = PlayerController.this.player.get();
            ExtendedTrackSelector selector = PlayerController.this.playbackSession.get();
            if (exoPlayer != null && selector != null) {
                // Audio renderers are disabled while the configuration is muted, and the
                // audio track is kept in savedAudioTrack until audio is enabled again.
                if (configuration.muted) {
                    if (PlayerController.this.selectedAudioTrack != null) {
                        PlayerController.this.savedAudioTrack = PlayerController.this.selectedAudioTrack;
                        this.setAudioEnabled(false);
                    }
                } else if (PlayerController.this.savedAudioTrack != null) {
                    PlayerController.this.savedAudioTrack = null;
                    this.setAudioEnabled(true);
                }

                Logger.info("PlayerController", "Playback-Speed set to " + speed);
                exoPlayer.setPlaybackParameters(new PlaybackParameters(speed, 1.0F));
                // Only on API level 23, a seek one millisecond past the content position follows
                // the speed change. adSeekPending is cleared first so the resulting state changes
                // reach listeners.
                if (Build.VERSION.SDK_INT == 23) {
                    PlayerController.this.adSeekPending = false;
                    exoPlayer.seekTo(exoPlayer.getContentPosition() + 1L);
                }

                PlayerController.this.setPlaybackSpeed(speed);
                this.lastSpeed = speed;
            }
        }

        @Override
        public void pause() {
            this.defaultMode.pause();
        }

        @Override
        public void play() {
            this.defaultMode.play();
        }

        @Override
        public void setPosition(long positionMicroSecond) {
            this.defaultMode.setPosition(positionMicroSecond);
        }

        /**
         * Disables the audio renderers, or re-enables them, through applyTrackSelection with the
         * current renderer list.
         */
        private void setAudioEnabled(boolean enabled) {
            ExtendedTrackSelector session = PlayerController.this.playbackSession.get();
            if (session != null) {
                applyTrackSelection(session, renderers, 1, enabled);
            }
        }

        @Override
        public void onDeactivate(PlayerController controller) {
        }

        @Override
        public void onActivate(PlayerController controller) {
        }
    }

    /**
     * Normal playback at speed 1.0, with play and pause toggling playWhenReady.
     */
    private class DefaultTrickplay implements Trickplay {
        @Override
        public void configure(TrickplayConfiguration configuration) {
            ExoPlayer exoPlayer = PlayerController.this.player.get();
            if (exoPlayer != null) {
                exoPlayer.setPlaybackParameters(new PlaybackParameters(1.0F, 1.0F));
            }

            PlayerController.this.setPlaybackSpeed(1.0F);
        }

        @Override
        public void onActivate(PlayerController controller) {
            // Returning to normal mode restores the video and audio tracks saved during trickplay.
            PlayerController.this.restoreTracks(true, true);
        }

        @Override
        public void pause() {
            // The override is stored even without a player, so isAutoPlay returns false when
            // attachRenderers runs later.
            playWhenReadyOverride = Boolean.valueOf(false);
            adSeekPending = false;
            ExoPlayer exoPlayer = player.get();
            if (exoPlayer == null) {
                return;
            }

            Logger.debug("PlayerController", "Pause");
            exoPlayer.setPlayWhenReady(playWhenReadyOverride.booleanValue());
        }

        @Override
        public void play() {
            playWhenReadyOverride = Boolean.valueOf(true);
            adSeekPending = false;
            // A deferred analytics session starts on the first play after startMode 1.
            if (PlayerController.this.startMode == 1) {
                PlayerController.this.startMode = 0;
                PlayerController.this.initAnalyticsSession();
            }

            ExoPlayer exoPlayer = player.get();
            if (exoPlayer == null) {
                return;
            }

            Logger.debug("PlayerController", "Play");
            exoPlayer.setPlayWhenReady(playWhenReadyOverride.booleanValue());
        }

        @Override
        public void setPosition(long positionMicroSecond) {
            ExoPlayer exoPlayer = player.get();
            if (null != exoPlayer) {
                // Converts microseconds to ExoPlayer milliseconds.
                exoPlayer.seekTo(positionMicroSecond / 1000L);
            }
        }

        @Override
        public void onDeactivate(PlayerController controller) {
            // Saves the current selections before a trickplay mode may replace them.
            PlayerController.this.savedAudioTrack = PlayerController.this.selectedAudioTrack;
            PlayerController.this.savedVideoTrack = PlayerController.this.selectedVideoTrack;
        }
    }

    /**
     * Shared track handling for the trickplay modes. It switches to a trickplay video quality
     * while trickplay tracks are wanted, and back when they are not.
     */
    private abstract class TrickplayBase implements Trickplay {
        protected boolean trickplayActive;
        protected final DefaultTrickplay defaultMode;

        TrickplayBase(Trickplay previous) {
            // Inherits the active flag from a previous trickplay mode, so switching between SEEK
            // and DECODER does not pick the trickplay track again.
            this.trickplayActive = previous instanceof TrickplayBase && ((TrickplayBase) previous).trickplayActive;
            this.defaultMode = new DefaultTrickplay();
        }

        @Override
        public void configure(TrickplayConfiguration configuration) {
            if (selectedVideoTrack != null) {
                boolean useTrickplayTracks = configuration.trickplayTracksEnabled || PlayerSDK.FORCE_TRICKPLAY_TRACKS;
                if (!this.trickplayActive && useTrickplayTracks) {
                    VideoTrack track = null;
                    VideoTrackQuality quality = null;
                    if (configuration.quality != null) {
                        for (int i = 0; i < trackList.getVideoTracks().size(); ++i) {
                            VideoTrack candidate = trackList.getVideoTracks().get(i);
                            if (candidate.getQualities().contains(configuration.quality)) {
                                quality = configuration.quality;
                                track = candidate;
                                break;
                            }
                        }
                    }

                    // With no configured quality found, the track at the selected index is used.
                    // The first quality in list order within maxBitrate is taken. Example: [3M,
                    // 1.5M, 800k] with a limit of 2M picks 1.5M, and a limit of 500k keeps the
                    // last, 800k.
                    if (track == null) {
                        track = PlayerController.this.findVideoTrackByIndex(selectedVideoTrack.getSelectedIndex());
                        if (track != null) {
                            // the last quality is used unless one fits into the trickplay bitrate limit
                            quality = track.getQualities().get(track.getQualities().size() - 1);
                            Iterator<VideoTrackQuality> iterator = track.getQualities().iterator();
                            while (iterator.hasNext()) {
                                VideoTrackQuality candidate = iterator.next();
                                if (candidate.getBitrate() <= configuration.maxBitrate) {
                                    quality = candidate;
                                    break;
                                }
                            }
                        }
                    }

                    // The current track and ABR config are saved first, so restoreTracks can
                    // return to them.
                    if (track != null && quality != null) {
                        PlayerController.this.savedVideoTrack = selectedVideoTrack;
                        PlayerController.this.savedAbrConfig = PlayerController.this.getAbrConfig();
                        setSelectedVideoTrack(track);
                        PlayerController.this.setVideoQuality(quality);
                        this.trickplayActive = true;
                        Logger.debug("PlayerController", "Setting Trickplay track: " + quality);
                    } else {
                        Logger.debug("PlayerController", "No Trickplay tracks found, keeping same track.");
                    }
                } else if (this.trickplayActive && !useTrickplayTracks) {
                    PlayerController.this.restoreTracks(true, false);
                    this.trickplayActive = false;
                }
            }
        }
    }

    /**
     * Strategy interface behind play, pause and seeking. updateTrickplayMode swaps
     * implementations.
     */
    private interface Trickplay {
        void configure(TrickplayConfiguration configuration);

        void onDeactivate(PlayerController controller);

        void onActivate(PlayerController controller);

        void pause();

        void play();

        void setPosition(long positionMicroSecond);
    }

    /**
     * Simulates fast playback by keeping the player paused and seeking ahead after each seek
     * settles. seekPosition is in milliseconds, and lastSeekNanos holds the time of the last seek.
     */
    private final class SeekTrickplay extends TrickplayBase {
        private boolean playRequested;
        private SeekStateListener seekListener;
        private float seekSpeed;
        private long lastSeekNanos;
        private long seekPosition;

        SeekTrickplay(Trickplay previous) {
            super(previous);
        }

        @Override
        public void pause() {
            this.playRequested = false;
            this.stopSeeking();
        }

        @Override
        public void play() {
            this.playRequested = true;
            this.startSeeking();
        }

        @Override
        public void setPosition(long positionMicroSecond) {
            final ExoPlayer exoPlayer = player.get();
            if (exoPlayer != null) {
                // Microseconds become ExoPlayer milliseconds, and the timer restarts from this
                // seek.
                seekPosition = positionMicroSecond / 1000L;
                exoPlayer.seekTo(seekPosition);
                lastSeekNanos = System.nanoTime();
            }
        }

        /**
         * Starts only when playing was requested, no listener is registered yet, and a player
         * exists. The first seek goes one millisecond back from the current position.
         */
        private void startSeeking() {
            final ExoPlayer exoPlayer = PlayerController.this.player.get();
            if (this.playRequested && this.seekListener == null && exoPlayer != null) {
                this.seekListener = new SeekStateListener();
                PlayerController.this.addPlayerListener(this.seekListener);
                this.seekPosition = exoPlayer.getCurrentPosition();
                this.lastSeekNanos = System.nanoTime();
                exoPlayer.seekTo(this.seekPosition - 1L);
            }
        }

        @Override
        public void onActivate(PlayerController controller) {
            // Computed before defaultMode.pause(), which sets the play override to false and would
            // make isAutoPlay() return false.
            this.playRequested = PlayerController.this.getPlaybackState() == PlaybackState.Playing || isAutoPlay();
            this.defaultMode.pause();
            this.startSeeking();
        }

        private void stopSeeking() {
            SeekStateListener listener = this.seekListener;
            if (listener != null) {
                PlayerController.this.removePlayerListener(listener);
                this.seekListener = null;
            }
        }

        @Override
        public void onDeactivate(PlayerController controller) {
            // Removes the seek listener, then resumes normal playback if play had been requested.
            this.stopSeeking();
            if (this.playRequested) {
                this.defaultMode.play();
                this.playRequested = false;
            }
        }

        @Override
        public void configure(TrickplayConfiguration configuration) {
            this.startSeeking();
            super.configure(configuration);
            this.seekSpeed = configuration.speed;
            PlayerController.this.setPlaybackSpeed(this.seekSpeed);
        }

        private final class SeekStateListener extends PlaybackEventAdapter {
            // every time a seek settles, jump ahead by the elapsed time scaled with the trickplay speed
            @Override
            public void onStateChanged(PlaybackState state) {
                final ExoPlayer exoPlayer = PlayerController.this.player.get();
                if (state == PlaybackState.Pausing && exoPlayer != null) {
                    long current = System.nanoTime();
                    long diff = current - SeekTrickplay.this.lastSeekNanos;
                    SeekTrickplay.this.lastSeekNanos = current;
                    // Example: 200,000,000 ns elapsed at speed 8 adds 200 ms × 8 = 1,600 ms. A
                    // negative speed moves backwards.
                    SeekTrickplay.this.seekPosition += (long) ((double) diff / 1000000.0D * (double) SeekTrickplay.this.seekSpeed);
                    exoPlayer.seekTo(SeekTrickplay.this.seekPosition);
                }
            }
        }
    }

    /**
     * Receives ExoPlayer callbacks for the current player and turns them into controller state, ad
     * handling and error handling.
     */
    private final class PlayerEventListener implements Player.EventListener {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            ExoPlayer exoPlayer = PlayerController.this.player.get();
            // Reports the window duration when it is known, and starts the catch-up loop once for
            // live streams with catch-up configured.
            if (exoPlayer != null && !timeline.isEmpty()) {
                Timeline.Window window = new Timeline.Window();
                long durationUs = timeline.getWindow(exoPlayer.getCurrentWindowIndex(), window).getDurationUs();
                if (durationUs >= 0L) {
                    eventDispatcher.notifyTimestamp(durationUs);
                }

                eventDispatcher.notifyProgress(0L, window.getDurationMs());
                if (isLive() && getLiveConfig().catchupConfiguration.type != CatchupConfiguration.CatchupType.NONE && !catchupWatching) {
                    Logger.debug("PlayerController", "Start watching for catchup");
                    catchupWatching = true;
                    mainHandler.postDelayed(catchupRunnable, 500L);
                }
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The ad controller sees every state change before the controller's own handling.
            PlayerController.this.adController.onAdStateChanged(playbackState, playWhenReady);
            ExoPlayer exoPlayer = PlayerController.this.player.get();
            if (exoPlayer != null) {
                // An ad ending in STATE_ENDED arms a one-time seek to one millisecond before the
                // content duration. State changes are held back until the player reaches ENDED or
                // IDLE outside the ad.
                if (exoPlayer.isPlayingAd() && playbackState == ExoPlayer.STATE_ENDED) {
                    PlayerController.this.adSeekPending = true;
                    PlayerController.this.adSeekDone = false;
                }

                if (PlayerController.this.adSeekPending && !exoPlayer.isPlayingAd()) {
                    if (!PlayerController.this.adSeekDone) {
                        exoPlayer.seekTo(exoPlayer.getContentDuration() - 1L);
                        PlayerController.this.adSeekDone = true;
                    }

                    if (playbackState == ExoPlayer.STATE_ENDED || playbackState == ExoPlayer.STATE_IDLE) {
                        PlayerController.this.adSeekPending = false;
                    }
                }
            }

            if (!PlayerController.this.adSeekPending) {
                PlayerController.this.changePlaybackState(mapExoState(playbackState, playWhenReady));
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Throwable cause = error.getCause();
            if (PlayerController.this.drmSessions.size() > 0) {
                for (CloseableSessionManager session : PlayerController.this.drmSessions) {
                    if (session != null && session instanceof DrmSessionManager2) {
                        Throwable sessionError = ((DrmSessionManager2) session).getError2();
                        if (sessionError != null) {
                            cause = sessionError;
                            break;
                        }
                    }
                }
            }

            if (cause != null) {
                ParserException parser = PlayerController.this.findCause(cause, ParserException.class);
                if (parser != null) {
                    PlayerController.this.onParserError(parser, cause);
                    return;
                }

                DrmTodayException drmToday = PlayerController.this.findCause(cause, DrmTodayException.class);
                if (drmToday != null) {
                    PlayerController.this.onLicenseError(drmToday, cause);
                    return;
                }

                DrmSession.DrmSessionException drmSession = PlayerController.this.findCause(cause, DrmSession.DrmSessionException.class);
                if (drmSession != null) {
                    PlayerController.this.onDrmSessionError(drmSession, cause);
                    return;
                }

                KeysExpiredException expired = PlayerController.this.findCause(cause, KeysExpiredException.class);
                if (expired != null) {
                    PlayerController.this.onKeysExpired(expired, cause);
                    return;
                }

                ManifestFallbackException fallback = PlayerController.this.findCause(cause, ManifestFallbackException.class);
                if (fallback != null) {
                    PlayerController.this.onManifestFallback(fallback, cause);
                    return;
                }

                BehindLiveWindowException behindLiveWindow = PlayerController.this.findCause(cause, BehindLiveWindowException.class);
                if (behindLiveWindow != null) {
                    PlayerController.this.onBehindLiveWindow(behindLiveWindow, cause);
                    return;
                }

                HttpDataSource.InvalidResponseCodeException httpError = PlayerController.this.findCause(cause, HttpDataSource.InvalidResponseCodeException.class);
                if (httpError != null) {
                    PlayerController.this.onHttpError(httpError, cause);
                    return;
                }

                MediaCodec.CryptoException cryptoError = PlayerController.this.findCause(cause, MediaCodec.CryptoException.class);
                if (cryptoError != null) {
                    PlayerController.this.onCryptoError(cryptoError, cause);
                    return;
                }

                // A cause whose message is exactly "License Expired" is reported as code 18 and
                // released.
                if ("License Expired".equals(cause.getMessage())) {
                    PlayerController.this.onPlaybackError(new BranovexPlayerException(2, 18, "The current license key expired", cause));
                    return;
                }
            }

            PlayerController.this.onPlaybackError(new BranovexPlayerException(2, 11, "An error occurred during playback", error));
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        /**
         * Only the ad controller uses discontinuities.
         */
        @Override
        public void onPositionDiscontinuity(int reason) {
            adController.onAdPositionChanged(reason);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onSeekProcessed() {
            AnalyticsListener session = PlayerController.this.analyticsSession.get();
            if (session != null) {
                session.onSeekProcessed();
            }
        }

        @Override
        public void onFullyBuffered() {
            PlayerController.this.eventDispatcher.notifyFullyBuffered();
        }
    }

    /**
     * Each handler below reports a specific code to listeners and then releases the player.
     */
    private void onBehindLiveWindow(BehindLiveWindowException e, Throwable cause) {
        this.eventDispatcher.notifyError(new BranovexPlayerException(2, 22, "Playback position behind live window", e));
        this.release();
    }

    private void onParserError(ParserException e, Throwable cause) {
        this.eventDispatcher.notifyError(new BranovexPlayerException(2, 30, "An error occurred while parsing the Manifest", cause));
        this.release();
    }

    private void onLicenseError(DrmTodayException e, Throwable cause) {
        this.eventDispatcher.notifyError(new BranovexPlayerException(2, 15, "An error occurred during license acquisition", cause));
        this.release();
    }

    /**
     * A KeysExpiredException nested inside the session error is reported as expired keys, code 18,
     * instead of code 25.
     */
    private void onDrmSessionError(DrmSession.DrmSessionException e, Throwable cause) {
        KeysExpiredException keysExpired = this.findCause(e.getCause(), KeysExpiredException.class);
        if (keysExpired != null) {
            this.onKeysExpired(keysExpired, keysExpired);
        } else {
            this.eventDispatcher.notifyError(new BranovexPlayerException(2, 25, "An error occurred during license acquisition", cause));
            this.release();
        }
    }

    private void onKeysExpired(KeysExpiredException e, Throwable cause) {
        this.eventDispatcher.notifyError(new BranovexPlayerException(2, 18, "The current license key expired", cause));
        this.release();
    }

    /**
     * The HTTP response code is wrapped in an HttpStatusException for listeners.
     */
    private void onHttpError(HttpDataSource.InvalidResponseCodeException e, Throwable cause) {
        HttpStatusException statusException = new HttpStatusException(e.responseCode, e);
        this.eventDispatcher.notifyError(new BranovexPlayerException(2, 16, "Download error: ", statusException));
        this.release();
    }

    /**
     * Parsing and restarting failures with a manifest URL may get a replacement config from the
     * resolver. The restart config is built before release(), which clears the state that
     * applyCurrentState reads. Without a replacement, code 7 is reported and the player released.
     */
    private void onManifestFallback(ManifestFallbackException e, Throwable cause) {
        ManifestFallbackException.Type type = e.type;
        PlayerConfig config = null;
        if (type == ManifestFallbackException.Type.Parsing || type == ManifestFallbackException.Type.Restarting) {
            SourceErrorHandler resolver = this.manifestResolver;
            if (e.manifestUrl != null && resolver != null) {
                config = resolver.resolveConfig(e.manifestUrl, this.buildCurrentConfig());
            }
        }

        if (config != null) {
            Logger.warn("PlayerController", "Trying to recover by restarting the playback with manifest: " + e.manifestUrl);
            PlayerConfig newConfig = this.applyCurrentState(config);
            this.release();
            this.openPlayback(newConfig);
        } else {
            this.eventDispatcher.notifyError(new BranovexPlayerException(2, 7, e.getMessage(), e, e.getMessage()));
            this.release();
        }
    }

    /**
     * The codec's error code is added to the details passed with code 6.
     */
    private void onCryptoError(MediaCodec.CryptoException e, Throwable cause) {
        this.eventDispatcher.notifyError(new BranovexPlayerException(2, 6, "Error decrypting video data", e, e.getMessage() + " " + e.getErrorCode()));
        this.release();
    }

    /**
     * Used for errors that have no dedicated handler.
     */
    private void onPlaybackError(BranovexPlayerException e) {
        this.eventDispatcher.notifyError(e);
        this.release();
    }
}
