package vn.com.mimenix.clipvn.helper;

/**
 * Marker interface; declares no methods.
 */
public interface Marker {
}
