/*
 * Empty marker interface; it declares nothing for implementers to provide.
 */
package vn.com.mimenix.projectbase.homescreen;

public interface HomeScreenMarker {
}
