/*
 * Empty marker interface; it declares no methods.
 */
package vn.com.mimenix.projectbase.adapter;

public interface ItemMarker {
}
