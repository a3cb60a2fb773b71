/*
 * Names the two cast modes, LOCAL and REMOTE, with no behaviour attached.
 */
package vn.com.mimenix.cliptv.cast;

public enum CastMode {
    LOCAL,
    REMOTE
}
