package vn.com.mimenix.cliptvsdk.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects (such as a callback) from the caller to the SDK screen it starts.
 */
public class TempObjectStore {
    private static TempObjectStore instance;
    private final Map<String, Object> objects = new HashMap<>();

    public static synchronized TempObjectStore getInstance() {
        if (instance == null) {
            instance = new TempObjectStore();
        }
        return instance;
    }

    public synchronized void put(String key, Object value) {
        objects.put(key, value);
    }

    public synchronized Object get(String key) {
        return objects.get(key);
    }
}
