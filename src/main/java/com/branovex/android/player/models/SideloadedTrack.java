/*
 * Describes an immutable track supplied beside the stream, either a subtitle or a thumbnail track,
 * that can cross process boundaries as a Parcelable. Two fluent builders create instances.
 * SubtitleTrackBuilder fills label, codecs and MIME type and sets the time fields to -1, while
 * ThumbnailTrackBuilder fills start time, duration and time scale and leaves the text fields null.
 * Parceling writes the fields in a fixed order that the Parcel constructor reads back in the same
 * order, and SideloadedTrackCreator rebuilds instances from that constructor.
 */
package com.branovex.android.player.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SideloadedTrack implements Parcelable {

    public static final Creator<SideloadedTrack> CREATOR = new SideloadedTrackCreator();

    @NonNull
    public final String url;
    @Nullable
    public final String language;
    public final long startTime;
    public final long duration;
    public final long timeScale;
    @Nullable
    public final String label;
    @Nullable
    public final String codecs;
    @Nullable
    public final String mimeType;
    @NonNull
    public final TrackType trackType;

    public SideloadedTrack(@NonNull TrackType trackType,
                           @NonNull String url,
                           @Nullable String language,
                           long startTime,
                           long duration,
                           long timeScale,
                           @Nullable String label,
                           @Nullable String codecs,
                           @Nullable String mimeType) {
        // Both checks throw IllegalArgumentException, so calling build on a builder before setUrl
        // fails here because the builder's url is still null.
        if (trackType == null) {
            throw new IllegalArgumentException("Track type can't be null");
        }
        if (url == null) {
            throw new IllegalArgumentException("Url can't be null");
        }

        this.trackType = trackType;
        this.url = url;
        this.language = language;
        this.startTime = startTime;
        this.duration = duration;
        this.timeScale = timeScale;
        this.label = label;
        this.codecs = codecs;
        this.mimeType = mimeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum travels as a Serializable. This sequence must stay in step with the Parcel
        // constructor, because fields are read by position and any reordering shifts every later
        // value.
        dest.writeSerializable(this.trackType);
        dest.writeString(this.url);
        dest.writeString(this.language);
        dest.writeLong(this.startTime);
        dest.writeLong(this.duration);
        dest.writeLong(this.timeScale);
        dest.writeString(this.label);
        dest.writeString(this.codecs);
        dest.writeString(this.mimeType);
    }

    /**
     * Bypasses the null checks of the public constructor, so fields come back exactly as they were
     * written.
     */
    protected SideloadedTrack(Parcel in) {
        this.trackType = (TrackType) in.readSerializable();
        this.url = in.readString();
        this.language = in.readString();
        this.startTime = in.readLong();
        this.duration = in.readLong();
        this.timeScale = in.readLong();
        this.label = in.readString();
        this.codecs = in.readString();
        this.mimeType = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The private constructor limits subclasses to classes nested in SideloadedTrack, and the
     * self-typed parameter lets shared setters return the concrete builder for chaining.
     */
    @SuppressWarnings("unchecked")
    public static abstract class TrackBuilder<T extends TrackBuilder> {

        @Nullable
        protected String language;
        @Nullable
        protected String url;

        private TrackBuilder() {
        }

        public T setLanguage(@NonNull String language) {
            this.language = language;
            return (T) this;
        }

        public T setUrl(@NonNull String url) {
            this.url = url;

            if (this instanceof SubtitleTrackBuilder || this instanceof ThumbnailTrackBuilder) {
                return (T) this;
            } else {
                return null;
            }
        }

        /**
         * Each call creates a new track from the builder's current values, so one builder can
         * produce several tracks.
         */
        public SideloadedTrack build() {
            return buildTrack();
        }

        protected abstract SideloadedTrack buildTrack();
    }

    public static final class SubtitleTrackBuilder extends TrackBuilder<SubtitleTrackBuilder> {

        @Nullable
        private String codecs;
        @Nullable
        private String mimeType;
        @Nullable
        private String label;

        @Override
        protected SideloadedTrack buildTrack() {
            // Subtitle tracks carry no timing, so start time, duration and time scale are all -1.
            return new SideloadedTrack(TrackType.SUBTITLE, this.url, this.language, -1, -1,
                                       -1, this.label, this.codecs, this.mimeType);
        }

        public SubtitleTrackBuilder setCodecs(@NonNull String codecs) {
            this.codecs = codecs;
            return this;
        }

        public SubtitleTrackBuilder setLabel(@NonNull String label) {
            this.label = label;
            return this;
        }

        public SubtitleTrackBuilder setMimeType(@NonNull String mimeType) {
            this.mimeType = mimeType;
            return this;
        }
    }

    public static final class ThumbnailTrackBuilder extends TrackBuilder<ThumbnailTrackBuilder> {

        private long timeScale;
        private long duration;
        /**
         * Unset timing fields stay 0, not -1 as on subtitle tracks.
         */
        private long startTime;

        @Override
        protected SideloadedTrack buildTrack() {
            return new SideloadedTrack(TrackType.THUMBNAIL, this.url, this.language, this.startTime,
                                       this.duration, this.timeScale, null, null, null);
        }

        public ThumbnailTrackBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public ThumbnailTrackBuilder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public ThumbnailTrackBuilder setTimeScale(long timeScale) {
            this.timeScale = timeScale;
            return this;
        }
    }

    public enum TrackType {
        SUBTITLE,
        THUMBNAIL
    }
}
