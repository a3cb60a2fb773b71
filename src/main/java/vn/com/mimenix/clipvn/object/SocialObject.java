package vn.com.mimenix.clipvn.object;

import com.google.gson.annotations.SerializedName;

/**
 * A social account linked to the VegaID account (getinfoconnectsocial): type "4" Facebook, "8" Google.
 */
public class SocialObject {
    @SerializedName("social_id")
    public String mSocialID;
    @SerializedName("social_name")
    public String mSocialName;
    @SerializedName("social_email")
    public String mSocialEmail;
    @SerializedName("connect_type")
    public String mConnectType;
}
