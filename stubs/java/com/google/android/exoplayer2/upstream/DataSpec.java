// Stand-in for ExoPlayer 2.8's DataSpec.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

/** Where and what to read: a URI, an optional POST body and a byte range. */
public final class DataSpec {

    public static final int FLAG_ALLOW_GZIP = 1;

    public final Uri uri;
    public final byte[] postBody;
    public final long absoluteStreamPosition;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    public DataSpec(Uri uri) {
        this(uri, null, 0, 0, C.LENGTH_UNSET, null, 0);
    }

    public DataSpec(Uri uri, byte[] postBody, long absoluteStreamPosition, long position, long length, String key,
            int flags) {
        // This stub checks no argument, unlike ExoPlayer, which rejects negative positions and
        // non-positive lengths other than C.LENGTH_UNSET.
        this.uri = uri;
        this.postBody = postBody;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", " + absoluteStreamPosition + ", " + position + ", " + length + ", " + key
                + ", " + flags + "]";
    }
}
