/*
 * Holds two mutable static thresholds, 100 and 200, shared process-wide.
 */
package vn.com.mimenix.clipvn.helper;

public class Limits {
    public static int firstLimit = 100;
    public static int secondLimit = 200;
}
