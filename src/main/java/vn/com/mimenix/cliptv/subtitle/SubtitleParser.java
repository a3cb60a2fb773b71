/*
 * Marker type implemented by SrtParser; it declares no methods.
 */
package vn.com.mimenix.cliptv.subtitle;

public interface SubtitleParser {

}
