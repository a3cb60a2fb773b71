package vn.com.mimenix.clipvn.object;

/**
 * A partner app shortcut of getconfig/getservicewithout: name, icon path and link.
 */
public class InfoAnotherAppObject {
    public String mName;
    public String mPathIcon;
    public String mUrl;
}
