// Stand-in for ExoPlayer 2.8's HlsMasterPlaylist.
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.Format;

import java.util.List;

/** The variants and the audio and subtitle renditions of a master playlist. */
public final class HlsMasterPlaylist extends HlsPlaylist {

    /** A playlist URL with the format of what it plays. */
    public static final class HlsUrl {
        public final String url;
        public final Format format;

        public HlsUrl(String url, Format format) {
            this.url = url;
            this.format = format;
        }
    }

    public final List<HlsUrl> variants;
    public final List<HlsUrl> audios;
    public final List<HlsUrl> subtitles;

    public HlsMasterPlaylist(String baseUri, List<HlsUrl> variants, List<HlsUrl> audios, List<HlsUrl> subtitles) {
        super(baseUri);
        this.variants = variants;
        this.audios = audios;
        this.subtitles = subtitles;
    }
}
