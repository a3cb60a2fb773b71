/*
 * Declares no methods, so implementing it adds no members.
 */
package vn.com.mimenix.projectbase.navigation;

public interface Marker {
}
