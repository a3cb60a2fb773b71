package com.branovex.utils;

/**
 * Turns a value into another type, such as a track into its display label.
 */
public interface Converter<F, T> {

    T convert(F from);
}
