// Stand-in for the native ABR library (libabr): a plain Java implementation of what the SDK calls.
package com.branovex.abr.gen;

import java.util.HashMap;
import java.util.Map;

/**
 * Named settings of a bandwidth {@link Estimator}, as strings.
 */
public class EstimatorConfiguration {

    private final Map<String, String> values = new HashMap<>();

    public void set(String key, String value) {
        values.put(key, value);
    }

    double getDouble(String key, double defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Double.parseDouble(value);
    }
}
