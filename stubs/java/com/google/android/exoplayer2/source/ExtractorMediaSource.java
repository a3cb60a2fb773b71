// Stand-in for ExoPlayer 2.8's ExtractorMediaSource.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.RetryCounter;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Progressive media. The stand-in reads an MP4 file up to its 'moov' box for the duration and the
 * tracks' types and sizes; other containers are not recognized.
 */
public final class ExtractorMediaSource extends BaseMediaSource {

    /** Builds sources. */
    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;
        private RetryCounter retryCounter;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** The stand-in has one container reader, so the factory is not kept. */
        public Factory setExtractorsFactory(DefaultExtractorsFactory extractorsFactory) {
            return this;
        }

        public Factory setRetryCounter(RetryCounter retryCounter) {
            this.retryCounter = retryCounter;
            return this;
        }

        public ExtractorMediaSource createMediaSource(Uri uri, Handler eventHandler,
                MediaSourceEventListener eventListener) {
            ExtractorMediaSource source = new ExtractorMediaSource(uri, dataSourceFactory, retryCounter);
            if (eventHandler != null && eventListener != null) {
                source.addEventListener(eventHandler, eventListener);
            }
            return source;
        }
    }

    private static final int TYPE_FTYP = 0x66747970;
    private static final int TYPE_MOOV = 0x6d6f6f76;

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final RetryCounter retryCounter;

    private ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, RetryCounter retryCounter) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.retryCounter = retryCounter;
    }

    @Override
    protected void prepareSourceInternal(ExoPlayer player, boolean isTopLevelSource) {
        final long[] durationUs = {C.TIME_UNSET};
        // Source info is given only once 'moov' has been read; ExoPlayer gives an unset-duration
        // timeline as soon as the source is prepared and updates it later.
        startLoad(dataSourceFactory.createDataSource(), uri, C.DATA_TYPE_MEDIA, retryCounter, new Parser<List<Format>>() {
            @Override
            public List<Format> parse(Uri uri, InputStream inputStream) throws IOException {
                return readMoov(inputStream, durationUs);
            }
        }, new Load<List<Format>>() {
            @Override
            protected void onCompleted(List<Format> formats) {
                TrackGroup[] groups = new TrackGroup[formats.size()];
                for (int i = 0; i < groups.length; i++) {
                    groups[i] = new TrackGroup(formats.get(i));
                }
                trackGroups = new TrackGroupArray(groups);
                // The timeline is always marked seekable here; ExoPlayer takes that from the
                // extractor's seek map.
                refreshSourceInfo(new SinglePeriodTimeline(durationUs[0], true, false), null);
            }
        });
    }

    @Override
    protected void releaseSourceInternal() {
    }

    /** Skips the top-level boxes before 'moov' and reads the tracks from it. */
    private static List<Format> readMoov(InputStream inputStream, long[] durationUs) throws IOException {
        DataInputStream in = new DataInputStream(inputStream);
        for (boolean first = true; ; first = false) {
            long size;
            try {
                size = in.readInt() & 0xFFFFFFFFL;
            } catch (EOFException e) {
                throw new ParserException("No moov box in the stream");
            }
            int type = in.readInt();
            int headerSize = 8;
            if (size == 1) {
                size = in.readLong();
                headerSize = 16;
            }
            // Only an MP4 whose first box is 'ftyp' is recognized. Other input fails with a plain
            // ParserException, where ExoPlayer throws UnrecognizedInputFormatException naming the
            // extractors it tried.
            if (first && type != TYPE_FTYP) {
                throw new ParserException("None of the available extractors could read the stream.");
            }
            if (type == TYPE_MOOV) {
                byte[] moov = new byte[(int) (size - headerSize)];
                in.readFully(moov);
                return parseMoov(ByteBuffer.wrap(moov), durationUs);
            }
            for (long skip = size - headerSize; skip > 0; ) {
                long skipped = in.skip(skip);
                if (skipped <= 0) {
                    throw new ParserException("No moov box in the stream");
                }
                skip -= skipped;
            }
        }
    }

    private static List<Format> parseMoov(ByteBuffer moov, long[] durationUs) {
        List<Format> formats = new ArrayList<>();
        for (ByteBuffer box; (box = nextBox(moov)) != null; ) {
            String type = fourCc(box.getInt(4));
            if (type.equals("mvhd")) {
                int version = box.get(8);
                long timescale = box.getInt(version == 1 ? 28 : 20) & 0xFFFFFFFFL;
                long duration = version == 1 ? box.getLong(32) : box.getInt(24) & 0xFFFFFFFFL;
                durationUs[0] = timescale == 0 ? C.TIME_UNSET : duration * C.MICROS_PER_SECOND / timescale;
            } else if (type.equals("trak")) {
                Format format = parseTrak(child(box));
                if (format != null) {
                    formats.add(format);
                }
            }
        }
        return formats;
    }

    /** The format of a video or audio track, from its tkhd, hdlr and first stsd entry. */
    private static Format parseTrak(ByteBuffer trak) {
        int width = Format.NO_VALUE;
        int height = Format.NO_VALUE;
        String handler = null;
        ByteBuffer sampleEntry = null;
        for (ByteBuffer box; (box = nextBox(trak)) != null; ) {
            String type = fourCc(box.getInt(4));
            if (type.equals("tkhd")) {
                int offset = box.get(8) == 1 ? 96 : 84;
                // Width and height come from the track header's display size, while ExoPlayer's
                // MP4 reader takes them from the visual sample entry.
                width = box.getInt(offset) >> 16;
                height = box.getInt(offset + 4) >> 16;
            } else if (type.equals("mdia") || type.equals("minf") || type.equals("stbl")) {
                trak = child(box);
            } else if (type.equals("hdlr")) {
                handler = fourCc(box.getInt(16));
            } else if (type.equals("stsd") && box.limit() >= 24) {
                sampleEntry = box.position(16).slice();
            }
        }
        if (handler == null || sampleEntry == null) {
            return null;
        }
        String codec = fourCc(sampleEntry.getInt(4));
        String mimeType = MimeTypes.getMediaMimeType(codec);
        if ("vide".equals(handler)) {
            // Container formats are built here, while ExoPlayer's MP4 reader gives sample formats
            // carrying a track id and codec-specific data.
            return Format.createVideoContainerFormat(null, null, MimeTypes.VIDEO_MP4, mimeType, codec, Format.NO_VALUE,
                    width, height, Format.NO_VALUE, 0);
        } else if ("soun".equals(handler) && sampleEntry.limit() >= 36) {
            return Format.createAudioContainerFormat(null, null, MimeTypes.AUDIO_MP4, mimeType, codec,
                    Format.NO_VALUE, sampleEntry.getShort(24), sampleEntry.getInt(32) >>> 16, 0, null);
        }
        return null;
    }

    /** The next child box of parent (header included), or null at its end. */
    private static ByteBuffer nextBox(ByteBuffer parent) {
        if (parent.remaining() < 8) {
            return null;
        }
        int size = parent.getInt(parent.position());
        if (size < 8 || size > parent.remaining()) {
            return null;
        }
        ByteBuffer box = parent.slice();
        box.limit(size);
        parent.position(parent.position() + size);
        return box;
    }

    private static ByteBuffer child(ByteBuffer box) {
        return box.position(8).slice();
    }

    private static String fourCc(int type) {
        return new String(new char[] {(char) (type >>> 24), (char) ((type >> 16) & 0xFF),
                (char) ((type >> 8) & 0xFF), (char) (type & 0xFF)});
    }
}
