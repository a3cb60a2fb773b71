package vn.com.mimenix.clipvn.network;

import java.util.Map;

/**
 * A raw HTTP response: body bytes and headers.
 */
public class NetworkResponse {
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
