// Stand-in for ExoPlayer 2.8's ContentDataSource.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reads content:// URIs through the content resolver. */
public final class ContentDataSource implements DataSource {

    private final ContentResolver resolver;
    private AssetFileDescriptor descriptor;
    private final TransferListener<? super ContentDataSource> listener;
    private Uri uri;
    private InputStream inputStream;
    private long bytesRemaining;

    public ContentDataSource(Context context, TransferListener<? super ContentDataSource> listener) {
        this.resolver = context.getContentResolver();
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        descriptor = resolver.openAssetFileDescriptor(uri, "r");
        if (descriptor == null) {
            // Failures reach the caller unwrapped, whereas ExoPlayer wraps them in
            // ContentDataSourceException.
            throw new IOException("Could not open file descriptor for: " + uri);
        }
        inputStream = descriptor.createInputStream();
        if (inputStream.skip(dataSpec.position) < dataSpec.position) {
            throw new EOFException();
        }
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesRemaining = dataSpec.length;
        } else {
            long length = descriptor.getLength();
            bytesRemaining = length == AssetFileDescriptor.UNKNOWN_LENGTH ? C.LENGTH_UNSET : length - dataSpec.position;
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
        int toRead = bytesRemaining == C.LENGTH_UNSET ? readLength : (int) Math.min(bytesRemaining, readLength);
        int read = inputStream.read(buffer, offset, toRead);
        if (read == -1) {
            if (bytesRemaining != C.LENGTH_UNSET) {
                throw new EOFException();
            }
            return C.RESULT_END_OF_INPUT;
        }
        if (bytesRemaining != C.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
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
        if (inputStream != null) {
            try {
                inputStream.close();
                // The descriptor is closed only after the stream closes without error, whereas
                // ExoPlayer closes it in a finally block of its own, even when closing the stream
                // fails.
                descriptor.close();
            } finally {
                inputStream = null;
                descriptor = null;
                if (listener != null) {
                    listener.onTransferEnd(this);
                }
            }
        }
    }
}
