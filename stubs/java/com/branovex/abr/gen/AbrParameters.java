// Stand-in for the native ABR library (libabr): a plain Java implementation of what the SDK calls.
package com.branovex.abr.gen;

import java.util.HashMap;
import java.util.Map;

/**
 * Named parameters of an ABR algorithm, as strings.
 */
public class AbrParameters {

    final Map<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    long getLong(String key, long defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Long.parseLong(value);
    }
}
