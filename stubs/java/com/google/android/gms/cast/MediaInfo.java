// Stand-in for the Cast media description (com.google.android.gms.cast.MediaInfo).
package com.google.android.gms.cast;

/** What a receiver is to play: the stream, its type and its metadata. */
public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    /**
     * The stub has no getters, unlike Cast's MediaInfo, so these values are only stored and never
     * read back.
     */
    private final String contentId;
    private int streamType;
    private String contentType;
    private MediaMetadata metadata;
    private long streamDuration;

    MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) {
            info = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) {
            info.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            info.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            info.metadata = metadata;
            return this;
        }

        public Builder setStreamDuration(long durationMs) {
            info.streamDuration = durationMs;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }
}
