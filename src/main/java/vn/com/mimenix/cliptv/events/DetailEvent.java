/*
 * Event that wraps the DETAIL_CLICK type with the clicked data as an untyped payload. Both are set
 * once at construction and read back through the getters.
 */
package vn.com.mimenix.cliptv.events;

public class DetailEvent {

    private DetailEvent.DetailEventType type;
    private Object data;

    public DetailEvent(DetailEvent.DetailEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public DetailEvent.DetailEventType getType() {
        return type;
    }

    public enum DetailEventType {
        DETAIL_CLICK;
    }

}
