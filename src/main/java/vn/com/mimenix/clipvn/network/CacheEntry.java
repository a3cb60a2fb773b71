package vn.com.mimenix.clipvn.network;

/**
 * Cache data of a response: its ETag and expiry time.
 */
public class CacheEntry {
    public String etag;
    public long ttl;
}
