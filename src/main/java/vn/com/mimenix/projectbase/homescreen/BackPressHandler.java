/*
 * Lets a component consume a back press, returning true when it did.
 */
package vn.com.mimenix.projectbase.homescreen;

public interface BackPressHandler {

    boolean handleBackPress();
}
