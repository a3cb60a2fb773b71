// Stand-in for ExoPlayer 2.8's AssetDataSource.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reads the app's assets, named as file:///android_asset/path or asset:///path. */
public final class AssetDataSource implements DataSource {

    private final AssetManager assetManager;
    private final TransferListener<? super AssetDataSource> listener;
    private Uri uri;
    private InputStream inputStream;
    private long bytesRemaining;

    public AssetDataSource(Context context, TransferListener<? super AssetDataSource> listener) {
        this.assetManager = context.getAssets();
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String path = uri.getPath();
        if (path.startsWith("/android_asset/")) {
            path = path.substring(15);
        } else if (path.startsWith("/")) {
            path = path.substring(1);
        }
        // Failures reach the caller as plain IOException or EOFException, whereas ExoPlayer wraps
        // them in AssetDataSourceException.
        inputStream = assetManager.open(path, AssetManager.ACCESS_RANDOM);
        if (inputStream.skip(dataSpec.position) < dataSpec.position) {
            throw new EOFException();
        }
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesRemaining = dataSpec.length;
        } else {
            int available = inputStream.available();
            bytesRemaining = available == Integer.MAX_VALUE ? C.LENGTH_UNSET : available;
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
        // Reports the end of the transfer whenever a stream is held, even after an open that threw
        // before reporting a start; ExoPlayer reports the end only after a successful open.
        if (inputStream != null) {
            try {
                inputStream.close();
            } finally {
                inputStream = null;
                if (listener != null) {
                    listener.onTransferEnd(this);
                }
            }
        }
    }
}
