/*
 * Declares an empty package-private class with no fields or methods.
 */
package vn.com.mimenix.cliptv.cast;

class CastSessionHolder {
}
