package vn.com.mimenix.cliptvsdk.model;

import java.io.Serializable;

/**
 * The account returned by an OTP login (parsed from the JSON text in the answer's data) and kept
 * by the host app.
 */
public class SDKAccountObject implements Serializable {
    public String mAccountId;
    public String mName;
    public String mFullName;
    public String phone;
    public String email;
    public String mAvatar;
    public String mBirdthday;
    public String address;
    public String mAccessToken;
    public String mRefreshToken;
    public int mVerifyMobileStatus;
    public int mVerifyEmailStatus;
}
