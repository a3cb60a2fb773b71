package vn.com.mimenix.clipvn.helper;

import java.util.HashMap;

/**
 * Hands the host's listeners to the SDK screens: the entry call puts one under a key, the
 * screen's activity takes it out when it starts.
 */
public class CallbackRegistry {
    private static CallbackRegistry instance;
    private final HashMap<String, Object> callbacks = new HashMap<>();

    public static synchronized CallbackRegistry getInstance() {
        if (instance == null) {
            instance = new CallbackRegistry();
        }
        return instance;
    }

    public void put(String key, Object callback) {
        callbacks.put(key, callback);
    }

    public Object get(String key) {
        return callbacks.get(key);
    }
}
