/*
 * Plain holder for an update notice: two ints, update and required, plus a url_update string and a
 * message. Each is read and written directly, with no checks and no defaults beyond Java's 0 and
 * null.
 */
package vn.com.mimenix.cliptv.model;

public class ForceUpdate {
    private int update;
    private String url_update;
    private String message;
    private int required;


    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getUrl_update() {
        return url_update;
    }

    public void setUrl_update(String url_update) {
        this.url_update = url_update;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

}
