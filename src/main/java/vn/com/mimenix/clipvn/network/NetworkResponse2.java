package vn.com.mimenix.clipvn.network;

import java.util.Map;

/**
 * A raw HTTP response: body bytes and headers.
 */
public class NetworkResponse2 {
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse2(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
