/*
 * Delivers a result code, message and account; SDKHomeActivity keeps one in loginCallback.
 */
package vn.com.mimenix.cliptvsdk.callback;

import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;

public interface AccountCallback {
    void onAccountResult(int code, String message, SDKAccountObject accountObject);
}
