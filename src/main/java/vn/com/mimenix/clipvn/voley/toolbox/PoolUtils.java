/*
 * Declares an empty package-private class with no fields or methods.
 */
package vn.com.mimenix.clipvn.voley.toolbox;

class PoolUtils {
}
