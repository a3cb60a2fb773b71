package vn.com.mimenix.cliptv.model;

import android.content.Context;

/**
 * The title of the tab last opened, kept once for the app so a click on one of its items can be
 * tracked under it; it is cleared once tracked.
 */
public class ManagerTabNameTitleObject {

    private static ManagerTabNameTitleObject instance;

    private String title = "";

    public static synchronized ManagerTabNameTitleObject getInstant(Context context) {
        if (instance == null) {
            instance = new ManagerTabNameTitleObject();
        }
        return instance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }
}
