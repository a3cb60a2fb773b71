/*
 * Gson fills these fields from the account JSON under their SerializedName keys, while the
 * ApiError parent holds the rest of the reply. Serializable lets the whole object be put into an
 * Intent extra or a Bundle.
 */
package vn.com.mimenix.clipvn.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import vn.com.mimenix.projectbase.model.ApiError;

/**
 * The VegaID account as the account API returns it in data (login, register, profile, refresh);
 * a text the server leaves out is empty, as the screens read it.
 */
public class VegaIDAccountObject extends ApiError implements Serializable {
    @SerializedName("id")
    public String mId = "";
    @SerializedName("username")
    public String mName = "";
    @SerializedName("mobile")
    public String mMobile = "";
    @SerializedName("email")
    public String mEmail = "";
    @SerializedName("fullname")
    public String mFullName = "";
    @SerializedName("nickname")
    public String mNickName = "";
    @SerializedName("avatar")
    public String mAvatar = "";
    /**
     * The int fields are 0 when their key is absent.
     */
    @SerializedName("sex")
    public int mSex;
    @SerializedName("birthday")
    public String mBirdthday = "";
    @SerializedName("address")
    public String mAddress = "";
    @SerializedName("identity_card")
    public String mIdentity_Card = "";
    @SerializedName("identity_card_date")
    public String mIdentity_card_date = "";
    @SerializedName("identity_card_loc")
    public String mIdentity_card_loc = "";
    @SerializedName("verify_email_status")
    public int mVerify_Email_Status;
    @SerializedName("verify_mobile_status")
    public int mVerify_Mobile_Status;
    @SerializedName("is_verify")
    public int mIs_Verify;
    @SerializedName("total_pay")
    public int mTotal_Pay;
    @SerializedName("total_coin")
    public int mTotal_Coin;
    @SerializedName("last_change")
    public String mLast_Change = "";
    @SerializedName("create_date")
    public String mCreate_Date = "";
    @SerializedName("link_account")
    public String mLinkAccount = "";
    @SerializedName("original_id")
    public String mOriginalId = "";
    /**
     * The session tokens live inside the account object, so serializing the account copies them as
     * well.
     */
    @SerializedName("access_token")
    public String mAccess_Token = "";
    @SerializedName("refresh_token")
    public String mRefresh_Token = "";
}
