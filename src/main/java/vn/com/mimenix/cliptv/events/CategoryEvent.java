/*
 * Event that pairs a CategoryEventType with an untyped payload. The receiver must cast getData()
 * to whatever type the sender put in.
 */
package vn.com.mimenix.cliptv.events;

public class CategoryEvent {

    private CategoryEvent.CategoryEventType type;
    private Object data;

    public CategoryEvent(CategoryEvent.CategoryEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public CategoryEvent.CategoryEventType getType() {
        return type;
    }

    public enum CategoryEventType {
        CLICK, CLICK_CATEGORY;
    }

}
