/*
 * Reports page loads from ListAdapter; onStart is optional to override.
 */
package vn.com.mimenix.projectbase.list;

public abstract class LoadCallback {
    public void onStart() {

    }

    public abstract void onResult(boolean success, int numItems, ApiResponse response);
}
