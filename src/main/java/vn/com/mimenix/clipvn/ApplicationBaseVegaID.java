package vn.com.mimenix.clipvn;

import com.facebook.CallbackManager;

/**
 * Process-wide objects of the SDK: the Facebook login callback manager that the login and
 * account screens share, and the tag of the SDK's analytics events.
 */
public class ApplicationBaseVegaID {
    public static CallbackManager callbackManager = CallbackManager.Factory.create();
    public static String sdkTag = "VegaID_SDK";
}
