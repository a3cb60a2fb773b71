package com.vn.vega.base.util;

/**
 * Casts without throwing.
 */
public class CastUtil {
    /**
     * The object as the given type, or null when it is not one.
     */
    public static <T> T safeCast(Object object, Class<T> type) {
        return type.isInstance(object) ? type.cast(object) : null;
    }
}
