package com.branovex.android.network;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * A request about to be sent, handed to each {@link RequestInterceptor}. The headers are a copy,
 * so changes stay with this request.
 */
public class DataSpecModifier {

    /**
     * Type of the request: 0 manifest, 1 segment, 3 provisioning, 4 license.
     */
    public final int sourceType;

    /**
     * The request headers, never null.
     */
    public final Map<String, String> headers;

    private Uri uri;
    private final byte[] data;

    public DataSpecModifier(int sourceType, Uri uri, Map<String, String> headers) {
        this(sourceType, uri, headers, null);
    }

    public DataSpecModifier(int sourceType, Uri uri, Map<String, String> headers, byte[] data) {
        this.sourceType = sourceType;
        this.uri = uri;
        this.headers = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
        this.data = data;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public byte[] getData() {
        return data;
    }
}
