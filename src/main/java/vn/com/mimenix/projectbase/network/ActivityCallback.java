package vn.com.mimenix.projectbase.network;

/**
 * Handed to ActivitiBase.onReady when the session has timed out.
 */
public abstract class ActivityCallback {
}
