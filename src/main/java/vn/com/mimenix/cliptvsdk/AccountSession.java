/*
 * Holds the signed-in account in one lazily created shared instance; OtpLoginListener fills
 * account after a login that returns code 0.
 */
package vn.com.mimenix.cliptvsdk;

import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;

public class AccountSession {
    public SDKAccountObject account;

    private static AccountSession instance;

    public static AccountSession getInstance() {
        if (instance == null) {
            instance = new AccountSession();
        }
        return instance;
    }
}
