/*
 * Holds live playback settings as public mutable fields that can be sent through an Android
 * Parcel: live edge latency, HLS tail and playlist refresh tuning, catchup, manifest update floor,
 * segment snapping, availability start override and time sync safety. The same defaults appear in
 * the field initializers, the no-argument constructor and the builder, so a changed default must
 * be changed in all three. writeToParcel and the Parcel constructor must keep the same field order
 * and types, and copyFrom copies every field under the instance lock.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.C;

public class LiveConfiguration implements Parcelable {
    /**
     * No timing element by default; toString prints it as null and the parcel writes a null
     * parcelable.
     */
    private static final CustomUtcTimingElement defaultUtcTimingElement = null;
    /**
     * Shared default instance; the constructors and copyFrom store this reference, not a copy.
     */
    private static final CatchupConfiguration defaultCatchupConfiguration = CatchupConfiguration.DEFAULT;

    /**
     * Manually supplied UTC timing element.
     */
    public CustomUtcTimingElement customUtcTimingElement = defaultUtcTimingElement;

    /**
     * Latency behind the live edge in milliseconds.
     */
    public int liveEdgeLatencyMs = -1;

    /**
     * Only applicable to HLS live playback.
     * Specifies how many segments back from the tail the live stream should play.
     */
    public int hlsLiveTailSegmentIndex = 2;

    /**
     * Only applicable to HLS live playback
     * <p>
     * This coefficient multiplied with the target duration of the live-playlist is used
     * to determine how often the playlist should be fetched.
     */
    public float hlsPlaylistUpdateTargetDurationCoefficient = 0.5f;

    /**
     * Only applicable to HLS live playback.
     * <p>
     * Forces the playlist update interval to not go below the playlist target duration.
     */
    public boolean hlsForcePlaylistUpdateTargetDuration = false;

    /** Configuration for catchup mode */
    public CatchupConfiguration catchupConfiguration = defaultCatchupConfiguration;

    /**
     * The minimum allowed time between updates of the MPD manifest.
     */
    public long minManifestUpdatePeriodMs = C.TIME_UNSET;

    /**
     * Whether to snap playback to segment start or segment end time.
     */
    public boolean snapToSegmentStart = true;

    /**
     * Overwrites the availabilityStartTime used by this player, in milliseconds.
     */
    public long availabilityStartTimeOffsetOverwriteMs = C.TIME_UNSET;

    /**
     * Safety offset in milliseconds used for time synchronisation.
     */
    public long timesyncSafetyMs = 0l;

    public LiveConfiguration() {
        // Passes the same values as the field initializers, so both paths produce identical
        // objects.
        this(defaultUtcTimingElement, -1, 2, 0.5f, false, defaultCatchupConfiguration, C.TIME_UNSET, true, C.TIME_UNSET, 0);
    }

    @Override
    public String toString() {
        // Calls toString on catchupConfiguration directly, so that field must be non-null when an
        // instance is printed.
        return "LiveConfiguration " +
                "customUtcTimingElement=" + customUtcTimingElement +
                ", liveEdgeLatencyMs=" + liveEdgeLatencyMs +
                ", hlsLiveTailSegmentIndex=" + hlsLiveTailSegmentIndex +
                ", hlsPlaylistUpdateTargetDurationCoefficient=" + hlsPlaylistUpdateTargetDurationCoefficient +
                ", hlsForcePlaylistUpdateTargetDuration=" + hlsForcePlaylistUpdateTargetDuration +
                ", minManifestUpdatePeriodMs=" + minManifestUpdatePeriodMs +
                ", snapToSegmentStart=" + snapToSegmentStart +
                ", availabilityStartTimeOffsetOverwriteMs=" + availabilityStartTimeOffsetOverwriteMs +
                ", timesyncSafetyMs=" + timesyncSafetyMs +
                ", catchup configuration=" +catchupConfiguration.toString();
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor; a new field has to go
        // in the same position in both.
        dest.writeParcelable(this.customUtcTimingElement, flags);
        dest.writeInt(this.liveEdgeLatencyMs);
        dest.writeInt(this.hlsLiveTailSegmentIndex);
        dest.writeFloat(this.hlsPlaylistUpdateTargetDurationCoefficient);
        // Booleans are written as 1 or 0 and read back by testing for nonzero.
        dest.writeInt(this.hlsForcePlaylistUpdateTargetDuration ? 1 : 0);
        dest.writeParcelable(this.catchupConfiguration, flags);
        dest.writeLong(this.minManifestUpdatePeriodMs);
        dest.writeInt(this.snapToSegmentStart ? 1 : 0);
        dest.writeLong(this.availabilityStartTimeOffsetOverwriteMs);
        dest.writeLong(this.timesyncSafetyMs);
    }

    /**
     * Arguments follow the field declaration order; the last one sets timesyncSafetyMs.
     */
    public LiveConfiguration(CustomUtcTimingElement customUtcTimingElement, int liveEdgeLatencyMs, int hlsLiveTailSegmentIndex, float HLSPlaylistUpdateTargetDurationCoefficient, boolean hlsForcePlaylistUpdateTargetDuration, CatchupConfiguration catchupConfiguration, long minManifestUpdatePeriodMs, boolean snapToSegmentStart, long availabilityStartTimeOffsetOverwriteMs, long tsyncSafety) {
        this.customUtcTimingElement = customUtcTimingElement;
        this.liveEdgeLatencyMs = liveEdgeLatencyMs;
        this.hlsLiveTailSegmentIndex = hlsLiveTailSegmentIndex;
        this.hlsPlaylistUpdateTargetDurationCoefficient = HLSPlaylistUpdateTargetDurationCoefficient;
        this.hlsForcePlaylistUpdateTargetDuration = hlsForcePlaylistUpdateTargetDuration;
        this.catchupConfiguration = catchupConfiguration;
        this.minManifestUpdatePeriodMs = minManifestUpdatePeriodMs;
        this.snapToSegmentStart = snapToSegmentStart;
        this.availabilityStartTimeOffsetOverwriteMs = availabilityStartTimeOffsetOverwriteMs;
        this.timesyncSafetyMs = tsyncSafety;
    }

    /**
     * Ignores a null source; otherwise copies all ten fields and shares the timing element and
     * catchup references rather than cloning them. Only this instance is locked, not the source,
     * so the source should not change during the copy.
     */
    public synchronized void copyFrom(LiveConfiguration liveConfiguration) {
        if (liveConfiguration != null) {
            this.customUtcTimingElement = liveConfiguration.customUtcTimingElement;
            this.liveEdgeLatencyMs = liveConfiguration.liveEdgeLatencyMs;
            this.hlsLiveTailSegmentIndex = liveConfiguration.hlsLiveTailSegmentIndex;
            this.hlsPlaylistUpdateTargetDurationCoefficient = liveConfiguration.hlsPlaylistUpdateTargetDurationCoefficient;
            this.hlsForcePlaylistUpdateTargetDuration = liveConfiguration.hlsForcePlaylistUpdateTargetDuration;
            this.catchupConfiguration = liveConfiguration.catchupConfiguration;
            this.minManifestUpdatePeriodMs = liveConfiguration.minManifestUpdatePeriodMs;
            this.snapToSegmentStart = liveConfiguration.snapToSegmentStart;
            this.availabilityStartTimeOffsetOverwriteMs = liveConfiguration.availabilityStartTimeOffsetOverwriteMs;
            this.timesyncSafetyMs = liveConfiguration.timesyncSafetyMs;
        }
    }

    protected LiveConfiguration(Parcel in) {
        // Each nested parcelable is read with its own class's loader so that its creator can be
        // found.
        this.customUtcTimingElement = in.readParcelable(CustomUtcTimingElement.class.getClassLoader());
        this.liveEdgeLatencyMs = in.readInt();
        this.hlsLiveTailSegmentIndex = in.readInt();
        this.hlsPlaylistUpdateTargetDurationCoefficient = in.readFloat();
        // Nonzero means true, matching the 1 or 0 written by writeToParcel.
        this.hlsForcePlaylistUpdateTargetDuration = in.readInt() != 0;
        this.catchupConfiguration = in.readParcelable(CatchupConfiguration.class.getClassLoader());
        this.minManifestUpdatePeriodMs = in.readLong();
        this.snapToSegmentStart = in.readInt() != 0;
        this.availabilityStartTimeOffsetOverwriteMs = in.readLong();
        this.timesyncSafetyMs = in.readLong();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<LiveConfiguration> CREATOR = new LiveConfigurationCreator();

    /**
     * Starts from the same defaults as the class; only the tail index, live edge latency and HLS
     * playlist refresh have setters, so every other field keeps its default in built objects.
     */
    public static class LiveConfigurationBuilder {
        private CustomUtcTimingElement customUtcTimingElement = defaultUtcTimingElement;
        private int liveEdgeLatencyMs = -1;
        private int hlsLiveTailSegmentIndex = 2;
        private float HLSPlaylistUpdateTargetDurationCoefficient = 0.5f;
        private boolean hlsForcePlaylistUpdateTargetDuration = false;
        private CatchupConfiguration catchupConfiguration = defaultCatchupConfiguration;
        private long minManifestUpdatePeriodMs = C.TIME_UNSET;
        private boolean snapToSegmentStart = true;
        private long availabilityStartTimeOffsetOverwriteMs = C.TIME_UNSET;
        private long timesyncSafetyMs = 0;

        public LiveConfigurationBuilder setHlsLiveTailSegmentIndex(int segmentIndex) {
            this.hlsLiveTailSegmentIndex = segmentIndex;
            return this;
        }

        public LiveConfigurationBuilder setLiveEdgeLatencyMs(int liveEdgeLatencyMs) {
            this.liveEdgeLatencyMs = liveEdgeLatencyMs;
            return this;
        }

        /**
         * Sets the refresh coefficient and the target-duration flag together in one call.
         */
        public LiveConfigurationBuilder setHlsPlaylistUpdate(float playlistUpdateCoefficient, boolean forcePlaylistUpdateTargetDuration) {
            this.HLSPlaylistUpdateTargetDurationCoefficient = playlistUpdateCoefficient;
            this.hlsForcePlaylistUpdateTargetDuration = forcePlaylistUpdateTargetDuration;
            return this;
        }

        /**
         * Each call creates a new object, so one builder can produce several configurations.
         */
        public LiveConfiguration build() {
            return new LiveConfiguration(customUtcTimingElement, liveEdgeLatencyMs,
                    hlsLiveTailSegmentIndex, HLSPlaylistUpdateTargetDurationCoefficient, hlsForcePlaylistUpdateTargetDuration,
                    catchupConfiguration, minManifestUpdatePeriodMs, snapToSegmentStart, availabilityStartTimeOffsetOverwriteMs, timesyncSafetyMs);
        }
    }
}
