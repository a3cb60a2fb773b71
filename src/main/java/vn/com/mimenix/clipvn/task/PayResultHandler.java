package vn.com.mimenix.clipvn.task;

/**
 * Runs before a payment screen reads the result an activity handed back to it.
 */
public interface PayResultHandler {
    void handleResult();
}
