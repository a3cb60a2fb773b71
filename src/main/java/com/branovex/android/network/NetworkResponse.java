/*
 * Holds the type, URI, headers and body of a fetched resource. The URI is required and the header
 * map is copied, while the body array is stored and returned as given.
 */
package com.branovex.android.network;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkResponse {

    /**
     * Type of the data
     */
    public final int type;

    /**
     * Raw data from this response.
     */
    private byte[] data;
    /**
     * Response headers.
     */
    public final Map<String, List<String>> headers;

    /**
     * The uri of the resource
     */
    public final Uri uri;


    public NetworkResponse(int type, Uri uri, Map<String, List<String>> headers, byte[] data) {
        this.type = type;
        this.data = data;
        if (uri == null) {
            throw new NullPointerException("Null Uri not permitted");
        } else {
            // A null header map becomes empty. The copy is shallow, so the value lists are shared
            // with the caller.
            headers = headers == null ? new HashMap<String, List<String>>() : headers;
            this.headers = new HashMap<>(headers);
            this.uri = uri;
        }
    }

    public byte[] getData() {
        return data;
    }
}
