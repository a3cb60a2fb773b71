// Stand-in for ExoPlayer 2.8's FileDataSource.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Reads local files. */
public final class FileDataSource implements DataSource {

    private final TransferListener<? super FileDataSource> listener;
    private RandomAccessFile file;
    private Uri uri;
    private long bytesRemaining;

    public FileDataSource(TransferListener<? super FileDataSource> listener) {
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        // Errors reach the caller as plain IOException, EOFException included, whereas ExoPlayer
        // wraps them in FileDataSourceException.
        file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
        file.seek(dataSpec.position);
        bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? file.length() - dataSpec.position : dataSpec.length;
        if (bytesRemaining < 0) {
            throw new EOFException();
        }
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
        int read = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
        if (read > 0) {
            bytesRemaining -= read;
            if (listener != null) {
                listener.onBytesTransferred(this, read);
            }
        }
        return read == -1 ? C.RESULT_END_OF_INPUT : read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        if (file != null) {
            try {
                file.close();
            } finally {
                file = null;
                // This runs whenever a file is held, even after an open that threw before
                // onTransferStart, whereas ExoPlayer reports an end only after a completed open.
                if (listener != null) {
                    listener.onTransferEnd(this);
                }
            }
        }
    }
}
