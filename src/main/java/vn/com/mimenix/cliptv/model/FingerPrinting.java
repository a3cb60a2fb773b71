/*
 * Holds two int values, enable_finger_printing and exist_in_blacklist, and a warning_message
 * string, with plain accessors. The class does not interpret the ints, so callers decide which
 * values count as set, and unset fields read as 0 or null.
 */
package vn.com.mimenix.cliptv.model;

public class FingerPrinting {

    public int getEnable_finger_printing() {
        return enable_finger_printing;
    }

    public void setEnable_finger_printing(int enable_finger_printing) {
        this.enable_finger_printing = enable_finger_printing;
    }

    private int enable_finger_printing;

    public int getExist_in_blacklist() {
        return exist_in_blacklist;
    }

    public void setExist_in_blacklist(int exist_in_blacklist) {
        this.exist_in_blacklist = exist_in_blacklist;
    }

    public String getWarning_message() {
        return warning_message;
    }

    public void setWarning_message(String warning_message) {
        this.warning_message = warning_message;
    }

    private int exist_in_blacklist;
    private String warning_message;
}
