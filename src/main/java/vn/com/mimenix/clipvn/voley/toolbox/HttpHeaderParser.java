/*
 * Static helpers that read the charset and ETag from a response's headers.
 */
package vn.com.mimenix.clipvn.voley.toolbox;

import java.util.Map;

import vn.com.mimenix.clipvn.network.CacheEntry;
import vn.com.mimenix.clipvn.network.NetworkResponse;

/**
 * Reads the charset and cache headers of a response.
 */
public class HttpHeaderParser {

    /**
     * For "text/html; charset=UTF-8" this returns "UTF-8". The header is looked up under exactly
     * "Content-Type", and "ISO-8859-1" is returned when it is absent or has no charset pair.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return "ISO-8859-1";
    }

    public static CacheEntry parseCacheHeaders(NetworkResponse response) {
        CacheEntry entry = new CacheEntry();
        entry.etag = response.headers == null ? null : response.headers.get("ETag");
        // ttl is stamped with the current time in milliseconds, not read from any header.
        entry.ttl = System.currentTimeMillis();
        return entry;
    }
}
