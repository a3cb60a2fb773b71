/*
 * Streams one entry of a zip archive on local storage to ExoPlayer. open splits the uri path at
 * the first "!/" into the archive path and the entry name, opens that entry and skips to the
 * requested position. read then hands out bytes until the requested length or the end of the entry
 * is reached, and close releases both the stream and the archive. The optional listener hears of a
 * start on each successful open and of every chunk read, but of an end only on a close that
 * follows an opened stream.
 */
package com.branovex.android.io;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads an entry of a local zip archive. The uri names the archive and the entry as
 * zip:///path/to/archive.zip!/path/in/archive.
 */
public class ZipDataSource implements DataSource {

    /**
     * May be null; every callback below checks for that first.
     */
    private final TransferListener<? super ZipDataSource> listener;
    private ZipFile zipFile;
    private InputStream stream;
    private Uri uri;
    /**
     * Counts down as read hands out bytes; at zero, read reports end of input even if the entry
     * has more data.
     */
    private long bytesRemaining;

    public ZipDataSource(TransferListener<? super ZipDataSource> listener) {
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String path = uri.getPath();
        // For the path /data/a.zip!/v/seg.mp4 the separator is at 11, which gives the archive
        // /data/a.zip and the entry v/seg.mp4.
        int separator = path == null ? -1 : path.indexOf("!/");
        if (separator < 0) {
            throw new FileNotFoundException("No zip entry in " + uri);
        }
        zipFile = new ZipFile(path.substring(0, separator));
        ZipEntry entry = zipFile.getEntry(path.substring(separator + 2));
        if (entry == null) {
            throw new FileNotFoundException("Zip entry not found: " + uri);
        }
        stream = zipFile.getInputStream(entry);
        // skip may return fewer bytes than asked for; a short skip is treated as a position past
        // the end of the entry.
        long skipped = stream.skip(dataSpec.position);
        if (skipped < dataSpec.position) {
            throw new EOFException();
        }
        long available = entry.getSize() - dataSpec.position;
        // An explicit length is used as given; otherwise the rest of the entry from the position
        // is used, so an entry of 1000 bytes opened at 200 yields 800.
        bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : available;
        if (listener != null) {
            listener.onTransferStart(this, dataSpec);
        }
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        // The minimum never exceeds readLength, so the cast to int loses nothing.
        int read = stream.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        bytesRemaining -= read;
        if (listener != null) {
            listener.onBytesTransferred(this, read);
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        try {
            if (stream != null) {
                stream.close();
            }
            if (zipFile != null) {
                zipFile.close();
            }
        } finally {
            // This is captured before the fields are cleared, so onTransferEnd fires once per
            // opened stream, and a second close sees no stream; the finally block resets the
            // fields even when a close throws.
            boolean opened = stream != null;
            stream = null;
            zipFile = null;
            if (opened && listener != null) {
                listener.onTransferEnd(this);
            }
        }
    }
}
