/*
 * Holds one slide entry: an id, a type, a title, an int action, a deeplink title and one untyped
 * payload object, all reached through plain getters and setters.
 */
package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

public class SlideItem implements Serializable {

    private int id;
    private Type type;
    private String title;
    private int action;
    private String deeplinkTitle;
    /**
     * Reached only through getScheduleData and setScheduleData, so callers must cast the Object
     * they read back. Java serialization of a SlideItem throws NotSerializableException if the
     * stored value is not Serializable.
     */
    private Object object;

    public int getAction() {
        return action;
    }

    public String getDeeplinkTitle() {
        return deeplinkTitle;
    }

    public int getId() {
        return id;
    }

    public Object getScheduleData() {
        return object;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setDeeplinkTitle(String deeplinkTitle) {
        this.deeplinkTitle = deeplinkTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScheduleData(Object object) {
        this.object = object;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
