/*
 * Holds the immutable settings of one playback and carries them between components as a Parcelable
 * or inside a Bundle. A Builder gathers values from its defaults, from an existing configuration,
 * or from INTENT_* extras layered over a saved configuration, and build freezes them, deriving
 * contentUrl and streamType from the url. writeToParcel and readBuilder must list the fields in
 * the same order, because a parcel is read back by position. adConfig is left out of the parcel
 * and the derived fields are computed again on the way back. writeToBundle stores the whole object
 * plus a few separate extras, and the Bundle constructor reads those extras back with priority
 * over the saved object.
 */
package com.branovex.android.player;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.ads.AdConfig;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.player.models.SideloadedTrack;
import com.google.android.exoplayer2.C;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Everything needed to open one playback. Built from the INTENT_* extras of a Bundle or copied
 * from another configuration; positions are in microseconds.
 */
public class PlayerConfig implements Parcelable {

    /**
     * Parcelable requires this static field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<PlayerConfig> CREATOR = new PlayerConfigCreator();

    /**
     * Also the input from which streamType is derived once, at build time.
     */
    public final String url;
    /**
     * The url the content was opened with; local files under localFolder replace its remote
     * segments.
     */
    public final String contentUrl;
    /**
     * Only set by copying another configuration or by reading a parcel; the Bundle constructor and
     * the setters leave it alone.
     */
    public final String localFolder;
    /**
     * 0 DASH, 1 HLS, 2 SmoothStreaming, 3 other, inferred from the url.
     */
    public final int streamType;
    public final DrmConfiguration drmConfiguration;
    /**
     * Not written to a parcel.
     */
    public final AdConfig adConfig;
    /**
     * Microseconds, taken from setPosition or from the INTENT_POSITION_TO_PLAY extra.
     */
    public final long startPosition;
    public final boolean autoPlay;
    public final float volume;
    public final int startMode;
    /**
     * Zero when the Bundle asked for the display size filter; otherwise the PlayerSDK default
     * unless set.
     */
    public final Point viewportSize;
    public final int videoTrackId;
    public final int audioTrackId;
    public final int audioTrackIndex;
    public final int textTrackId;
    public final int textTrackIndex;
    public final String audioLanguage;
    public final String textLanguage;
    public final int decoderMode;
    public final boolean prefetchEnabled;
    public final boolean retainView;
    /**
     * Both clip bounds stay C.TIME_UNSET unless they come from a copied or parceled configuration,
     * since the builder has no setter for them.
     */
    public final long clipStart;
    public final long clipEnd;
    /**
     * An unmodifiable list, so callers cannot change the tracks of a built configuration.
     */
    public final List<SideloadedTrack> sideloadedTracks;
    public final String userId;
    /**
     * The four request Bundles are held by reference, not copied, and after the Bundle constructor
     * the manifest and segment fields may point to the same instance.
     */
    public final Bundle manifestHeaders;
    public final Bundle manifestQueryParams;
    public final Bundle segmentHeaders;
    public final Bundle segmentQueryParams;
    /**
     * Each of these nested configurations may be null when no value was supplied.
     */
    public final AbrConfiguration abrConfig;
    public final BufferConfiguration bufferConfig;
    public final LiveConfiguration liveConfig;
    public final NetworkConfiguration networkConfig;
    public final TrickplayConfiguration trickplayConfig;
    public final boolean trickplayEnabled;
    public final boolean adaptiveEnabled;
    public final boolean usePowerHint;
    public final boolean pushBlankBuffersOnShutdown;

    private PlayerConfig(Builder b) {
        this.url = b.url;
        // Always equal to url in this constructor.
        this.contentUrl = b.url;
        this.localFolder = b.localFolder;
        // Computed again on every build and on every read from a parcel, so it is never written
        // out.
        this.streamType = inferStreamType(b.url);
        this.drmConfiguration = b.drmConfiguration;
        this.adConfig = b.adConfig;
        this.startPosition = b.startPosition;
        this.autoPlay = b.autoPlay;
        this.volume = b.volume;
        this.startMode = b.startMode;
        this.viewportSize = b.viewportSize;
        this.videoTrackId = b.videoTrackId;
        this.audioTrackId = b.audioTrackId;
        this.audioTrackIndex = b.audioTrackIndex;
        this.textTrackId = b.textTrackId;
        this.textTrackIndex = b.textTrackIndex;
        this.audioLanguage = b.audioLanguage;
        this.textLanguage = b.textLanguage;
        this.decoderMode = b.decoderMode;
        this.prefetchEnabled = b.prefetchEnabled;
        this.retainView = b.retainView;
        this.clipStart = b.clipStart;
        this.clipEnd = b.clipEnd;
        // Copied so that later edits to the builder's list cannot reach this configuration.
        this.sideloadedTracks = Collections.unmodifiableList(new ArrayList<>(b.sideloadedTracks));
        this.userId = b.userId;
        this.manifestHeaders = b.manifestHeaders;
        this.manifestQueryParams = b.manifestQueryParams;
        this.segmentHeaders = b.segmentHeaders;
        this.segmentQueryParams = b.segmentQueryParams;
        this.abrConfig = b.abrConfig;
        this.bufferConfig = b.bufferConfig;
        this.liveConfig = b.liveConfig;
        this.networkConfig = b.networkConfig;
        this.trickplayConfig = b.trickplayConfig;
        this.trickplayEnabled = b.trickplayEnabled;
        this.adaptiveEnabled = b.adaptiveEnabled;
        this.usePowerHint = b.usePowerHint;
        this.pushBlankBuffersOnShutdown = b.pushBlankBuffersOnShutdown;
    }

    /**
     * @see #CREATOR
     */
    PlayerConfig(Parcel in) {
        // Read in the order writeToParcel writes.
        this(readBuilder(in));
    }

    /**
     * Starts from the private Builder defaults and overwrites every field the parcel carries;
     * adConfig keeps its null default because it is never written.
     */
    private static Builder readBuilder(Parcel in) {
        // readParcelable and readBundle need a class loader that can create this library's
        // Parcelable classes.
        ClassLoader loader = PlayerConfig.class.getClassLoader();
        Builder b = new Builder();
        b.url = in.readString();
        b.localFolder = in.readString();
        b.drmConfiguration = in.readParcelable(loader);
        b.startPosition = in.readLong();
        // Booleans travel as ints, 1 for true and 0 for false, and any other value reads back as
        // false.
        b.autoPlay = in.readInt() == 1;
        b.volume = in.readFloat();
        b.startMode = in.readInt();
        b.viewportSize = in.readParcelable(loader);
        b.videoTrackId = in.readInt();
        b.audioTrackId = in.readInt();
        b.audioTrackIndex = in.readInt();
        b.textTrackId = in.readInt();
        b.textTrackIndex = in.readInt();
        b.audioLanguage = in.readString();
        b.textLanguage = in.readString();
        b.decoderMode = in.readInt();
        b.prefetchEnabled = in.readInt() == 1;
        b.retainView = in.readInt() == 1;
        b.clipStart = in.readLong();
        b.clipEnd = in.readLong();
        // Fills the builder's list, which is still empty at this point.
        in.readTypedList(b.sideloadedTracks, SideloadedTrack.CREATOR);
        b.userId = in.readString();
        b.manifestHeaders = in.readBundle(loader);
        b.manifestQueryParams = in.readBundle(loader);
        b.segmentHeaders = in.readBundle(loader);
        b.segmentQueryParams = in.readBundle(loader);
        // A null written by writeParcelable comes back as null here, so configurations that were
        // never set stay unset.
        b.abrConfig = in.readParcelable(loader);
        b.bufferConfig = in.readParcelable(loader);
        b.liveConfig = in.readParcelable(loader);
        b.networkConfig = in.readParcelable(loader);
        b.trickplayConfig = in.readParcelable(loader);
        b.trickplayEnabled = in.readInt() == 1;
        b.adaptiveEnabled = in.readInt() == 1;
        b.usePowerHint = in.readInt() == 1;
        b.pushBlankBuffersOnShutdown = in.readInt() == 1;
        return b;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with readBuilder; a new field must go in the same
        // position in both methods, or every later value will be read into the wrong field.
        dest.writeString(url);
        dest.writeString(localFolder);
        dest.writeParcelable(drmConfiguration, flags);
        dest.writeLong(startPosition);
        dest.writeInt(autoPlay ? 1 : 0);
        dest.writeFloat(volume);
        dest.writeInt(startMode);
        dest.writeParcelable(viewportSize, flags);
        dest.writeInt(videoTrackId);
        dest.writeInt(audioTrackId);
        dest.writeInt(audioTrackIndex);
        dest.writeInt(textTrackId);
        dest.writeInt(textTrackIndex);
        dest.writeString(audioLanguage);
        dest.writeString(textLanguage);
        dest.writeInt(decoderMode);
        dest.writeInt(prefetchEnabled ? 1 : 0);
        dest.writeInt(retainView ? 1 : 0);
        dest.writeLong(clipStart);
        dest.writeLong(clipEnd);
        // Pairs with readTypedList and SideloadedTrack.CREATOR on the reading side.
        dest.writeTypedList(sideloadedTracks);
        dest.writeString(userId);
        dest.writeBundle(manifestHeaders);
        dest.writeBundle(manifestQueryParams);
        dest.writeBundle(segmentHeaders);
        dest.writeBundle(segmentQueryParams);
        dest.writeParcelable(abrConfig, flags);
        dest.writeParcelable(bufferConfig, flags);
        dest.writeParcelable(liveConfig, flags);
        dest.writeParcelable(networkConfig, flags);
        dest.writeParcelable(trickplayConfig, flags);
        dest.writeInt(trickplayEnabled ? 1 : 0);
        dest.writeInt(adaptiveEnabled ? 1 : 0);
        dest.writeInt(usePowerHint ? 1 : 0);
        dest.writeInt(pushBlankBuffersOnShutdown ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the whole configuration, together with its url, under the INTENT_* keys that
     * {@link Builder#Builder(Bundle)} reads.
     */
    public void writeToBundle(Bundle out) {
        // The whole configuration lets the Bundle constructor restore every field. The extras
        // after it repeat values already inside it, so reading them back changes nothing unless
        // the caller edits them in the Bundle.
        out.putParcelable("INTENT_PLAYER_CONFIG", this);
        out.putString("INTENT_URL", url);
        out.putParcelable("INTENT_DRM_CONFIGURATION", drmConfiguration);
        out.putBoolean("INTENT_START_PLAYING", autoPlay);
        out.putLong("INTENT_POSITION_TO_PLAY", startPosition);
    }

    public Builder toBuilder() {
        // Copies every field, so a changed copy can be built without touching this one; the
        // Bundles and nested configuration objects are still the same references.
        return new Builder(this);
    }

    /**
     * By the path of the url: .mpd is DASH, .m3u8 HLS, .ism SmoothStreaming, anything else is
     * played as a plain file.
     */
    private static int inferStreamType(String url) {
        String path = url == null ? null : Uri.parse(url).getPath();
        if (path == null) {
            return 3;
        }
        path = path.toLowerCase();
        if (path.endsWith(".mpd")) {
            return 0;
        } else if (path.endsWith(".m3u8")) {
            return 1;
        } else if (path.contains(".ism")) {
            return 2;
        }
        return 3;
    }

    @Override
    public String toString() {
        return "PlayerConfig{url='" + url + "', streamType=" + streamType + ", drm=" + drmConfiguration + ", startPosition=" + startPosition + '}';
    }

    public static class Builder {
        private String url = "";
        private String localFolder;
        private DrmConfiguration drmConfiguration;
        private AdConfig adConfig;
        private long startPosition;
        private boolean autoPlay = true;
        private float volume = 1.0F;
        private int startMode;
        /**
         * Read from PlayerSDK when each builder is created, as are decoderMode and
         * adaptiveEnabled, so a later change to those static values affects only builders made
         * afterwards.
         */
        private Point viewportSize = PlayerSDK.DEFAULT_VIEWPORT_SIZE;
        private int videoTrackId = -2;
        private int audioTrackId = -2;
        private int audioTrackIndex = -1;
        private int textTrackId = -1;
        private int textTrackIndex = -1;
        private String audioLanguage;
        private String textLanguage;
        private int decoderMode = PlayerSDK.fallbackMode;
        private boolean prefetchEnabled;
        private boolean retainView;
        /**
         * C.TIME_UNSET marks both clip bounds as not set.
         */
        private long clipStart = C.TIME_UNSET;
        private long clipEnd = C.TIME_UNSET;
        private final List<SideloadedTrack> sideloadedTracks = new ArrayList<>();
        private String userId;
        private Bundle manifestHeaders;
        private Bundle manifestQueryParams;
        private Bundle segmentHeaders;
        private Bundle segmentQueryParams;
        private AbrConfiguration abrConfig;
        private BufferConfiguration bufferConfig;
        private LiveConfiguration liveConfig;
        private NetworkConfiguration networkConfig;
        private TrickplayConfiguration trickplayConfig;
        private boolean trickplayEnabled;
        private boolean adaptiveEnabled = PlayerSDK.adaptiveEnabled;
        private boolean usePowerHint;
        private boolean pushBlankBuffersOnShutdown;

        /**
         * Used by readBuilder and by the Bundle constructor to start from the field defaults.
         */
        private Builder() {
        }

        public Builder(PlayerConfig config) {
            this.url = config.url;
            this.localFolder = config.localFolder;
            this.drmConfiguration = config.drmConfiguration;
            this.adConfig = config.adConfig;
            this.startPosition = config.startPosition;
            this.autoPlay = config.autoPlay;
            this.volume = config.volume;
            this.startMode = config.startMode;
            this.viewportSize = config.viewportSize;
            this.videoTrackId = config.videoTrackId;
            this.audioTrackId = config.audioTrackId;
            this.audioTrackIndex = config.audioTrackIndex;
            this.textTrackId = config.textTrackId;
            this.textTrackIndex = config.textTrackIndex;
            this.audioLanguage = config.audioLanguage;
            this.textLanguage = config.textLanguage;
            this.decoderMode = config.decoderMode;
            this.prefetchEnabled = config.prefetchEnabled;
            this.retainView = config.retainView;
            this.clipStart = config.clipStart;
            this.clipEnd = config.clipEnd;
            // Added into this builder's own list, so editing it does not change the source
            // configuration.
            this.sideloadedTracks.addAll(config.sideloadedTracks);
            this.userId = config.userId;
            this.manifestHeaders = config.manifestHeaders;
            this.manifestQueryParams = config.manifestQueryParams;
            this.segmentHeaders = config.segmentHeaders;
            this.segmentQueryParams = config.segmentQueryParams;
            this.abrConfig = config.abrConfig;
            this.bufferConfig = config.bufferConfig;
            this.liveConfig = config.liveConfig;
            this.networkConfig = config.networkConfig;
            this.trickplayConfig = config.trickplayConfig;
            this.trickplayEnabled = config.trickplayEnabled;
            this.adaptiveEnabled = config.adaptiveEnabled;
            this.usePowerHint = config.usePowerHint;
            this.pushBlankBuffersOnShutdown = config.pushBlankBuffersOnShutdown;
        }

        /**
         * Starts from a configuration saved with writeToBundle, if there is one, and applies the
         * INTENT_* extras that the bundle holds on top of it.
         */
        public Builder(Bundle in) {
            this();
            // A saved configuration replaces all defaults first; the extras below then act as
            // overrides on top of it, or on top of the defaults when there is none.
            PlayerConfig saved = in.getParcelable("INTENT_PLAYER_CONFIG");
            if (saved != null) {
                // copyFrom takes a Builder, so the saved configuration goes through a temporary
                // one.
                copyFrom(new Builder(saved));
            }
            // The current url is passed as the default, so a missing key keeps the saved or
            // default url.
            this.url = in.getString("INTENT_URL", this.url);
            // The key is checked rather than the value, so an explicit null DRM extra clears the
            // DRM configuration, while an absent key keeps it.
            if (in.containsKey("INTENT_DRM_CONFIGURATION")) {
                this.drmConfiguration = in.getParcelable("INTENT_DRM_CONFIGURATION");
            }
            this.autoPlay = in.getBoolean("INTENT_START_PLAYING", this.autoPlay);
            this.startPosition = in.getLong("INTENT_POSITION_TO_PLAY", this.startPosition);
            if (in.containsKey("INTENT_VIDEO_SIZE_FILTER")) {
                // The display size filter is a zero viewport, which the controller replaces by
                // the size of the display.
                this.viewportSize = in.getInt("INTENT_VIDEO_SIZE_FILTER") == SdkConsts.VIDEO_SIZE_FILTER_DISPLAY ? SdkConsts.zeroSize : PlayerSDK.DEFAULT_VIEWPORT_SIZE;
            }
            // For the ABR, buffer and live extras a null or missing value keeps the current
            // configuration, unlike the DRM key above.
            AbrConfiguration abr = in.getParcelable("INTENT_ABR_CONFIGURATION");
            if (abr != null) {
                this.abrConfig = abr;
            }
            BufferConfiguration buffer = in.getParcelable("INTENT_BUFFER_CONFIGURATION");
            if (buffer != null) {
                this.bufferConfig = buffer;
            }
            LiveConfiguration live = in.getParcelable("INTENT_LIVE_CONFIGURATION");
            if (live != null) {
                this.liveConfig = live;
            }
            // Query parameters and headers apply to manifest and segment requests alike.
            Bundle queryParams = in.getBundle("INTENT_QUERY_PARAMS_BUNDLE");
            if (queryParams != null) {
                // Both fields take the same Bundle instance, so a change made through one is seen
                // through the other.
                this.manifestQueryParams = this.segmentQueryParams = queryParams;
            }
            Bundle headers = in.getBundle("INTENT_HEADER_PARAMS_BUNDLE");
            if (headers != null) {
                this.manifestHeaders = this.segmentHeaders = headers;
            }
            ArrayList<Bundle> subtitles = in.getParcelableArrayList("INTENT_SUBTITLE_BUNDLE_ARRAYLIST");
            // A present subtitle list replaces the saved sideloaded tracks instead of adding to
            // them, and an empty list clears them all.
            if (subtitles != null) {
                this.sideloadedTracks.clear();
                for (Bundle subtitle : subtitles) {
                    // Each subtitle Bundle supplies four extras; a missing key passes null to the
                    // builder.
                    SideloadedTrack.SubtitleTrackBuilder track = new SideloadedTrack.SubtitleTrackBuilder()
                            .setUrl(subtitle.getString("INTENT_SUBTITLE_URL"))
                            .setMimeType(subtitle.getString("INTENT_SUBTITLE_MIME_TYPE"))
                            .setLanguage(subtitle.getString("INTENT_SUBTITLE_LANGUAGE"))
                            .setLabel(subtitle.getString("INTENT_SUBTITLE_NAME"));
                    this.sideloadedTracks.add(track.build());
                }
            }
        }

        /**
         * Mirrors Builder(PlayerConfig) field by field, so any new field must be added in both
         * places. The track list is cleared before addAll so that copying does not duplicate
         * tracks.
         */
        private void copyFrom(Builder other) {
            this.url = other.url;
            this.localFolder = other.localFolder;
            this.drmConfiguration = other.drmConfiguration;
            this.adConfig = other.adConfig;
            this.startPosition = other.startPosition;
            this.autoPlay = other.autoPlay;
            this.volume = other.volume;
            this.startMode = other.startMode;
            this.viewportSize = other.viewportSize;
            this.videoTrackId = other.videoTrackId;
            this.audioTrackId = other.audioTrackId;
            this.audioTrackIndex = other.audioTrackIndex;
            this.textTrackId = other.textTrackId;
            this.textTrackIndex = other.textTrackIndex;
            this.audioLanguage = other.audioLanguage;
            this.textLanguage = other.textLanguage;
            this.decoderMode = other.decoderMode;
            this.prefetchEnabled = other.prefetchEnabled;
            this.retainView = other.retainView;
            this.clipStart = other.clipStart;
            this.clipEnd = other.clipEnd;
            this.sideloadedTracks.clear();
            this.sideloadedTracks.addAll(other.sideloadedTracks);
            this.userId = other.userId;
            this.manifestHeaders = other.manifestHeaders;
            this.manifestQueryParams = other.manifestQueryParams;
            this.segmentHeaders = other.segmentHeaders;
            this.segmentQueryParams = other.segmentQueryParams;
            this.abrConfig = other.abrConfig;
            this.bufferConfig = other.bufferConfig;
            this.liveConfig = other.liveConfig;
            this.networkConfig = other.networkConfig;
            this.trickplayConfig = other.trickplayConfig;
            this.trickplayEnabled = other.trickplayEnabled;
            this.adaptiveEnabled = other.adaptiveEnabled;
            this.usePowerHint = other.usePowerHint;
            this.pushBlankBuffersOnShutdown = other.pushBlankBuffersOnShutdown;
        }

        /**
         * @param position the start position in microseconds
         */
        public Builder setPosition(long position) {
            // Overrides any position taken from a Bundle or a copied configuration.
            this.startPosition = position;
            return this;
        }

        public Builder setPlayWhenReady(boolean playWhenReady) {
            // Stored as autoPlay, the name that the built configuration and the Bundle extra use.
            this.autoPlay = playWhenReady;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setStartMode(int startMode) {
            this.startMode = startMode;
            return this;
        }

        public Builder setViewportSize(Point viewportSize) {
            this.viewportSize = viewportSize;
            return this;
        }

        public Builder setVideoTrackId(int videoTrackId) {
            this.videoTrackId = videoTrackId;
            return this;
        }

        public Builder setAudioTrackId(int audioTrackId) {
            this.audioTrackId = audioTrackId;
            return this;
        }

        public Builder setAudioTrackIndex(int audioTrackIndex) {
            this.audioTrackIndex = audioTrackIndex;
            return this;
        }

        public Builder setTextTrackId(int textTrackId) {
            this.textTrackId = textTrackId;
            return this;
        }

        public Builder setTextTrackIndex(int textTrackIndex) {
            this.textTrackIndex = textTrackIndex;
            return this;
        }

        public Builder setAudioLanguage(String audioLanguage) {
            this.audioLanguage = audioLanguage;
            return this;
        }

        public Builder setTextLanguage(String textLanguage) {
            this.textLanguage = textLanguage;
            return this;
        }

        /**
         * These setters store the reference exactly as given, including null, unlike a null extra
         * in the Bundle constructor, which leaves the current value in place.
         */
        public Builder setAbrConfig(AbrConfiguration abrConfig) {
            this.abrConfig = abrConfig;
            return this;
        }

        public Builder setBufferConfig(BufferConfiguration bufferConfig) {
            this.bufferConfig = bufferConfig;
            return this;
        }

        public Builder setLiveConfig(LiveConfiguration liveConfig) {
            this.liveConfig = liveConfig;
            return this;
        }

        public Builder setNetworkConfig(NetworkConfiguration networkConfig) {
            this.networkConfig = networkConfig;
            return this;
        }

        public PlayerConfig build() {
            // Each call creates a new configuration with its own copy of the track list, so one
            // builder can produce several independent configurations.
            return new PlayerConfig(this);
        }
    }
}
