package vn.com.mimenix.clipvn.object;

/**
 * One payment way of a listrechargetype* reply: icon, action url, type and name.
 */
public class RechargeTypeObject {
    public String mIcon;
    public String mUrl;
    public String mType;
    public String mName;
}
