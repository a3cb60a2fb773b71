/*
 * Event with a ContentEventType and an optional untyped payload. The one-argument constructor
 * leaves the data null, so receivers must check for null before casting getData().
 */
package vn.com.mimenix.cliptv.events;

public class ContentEvent {

    private ContentEventType type;
    private Object data;

    public ContentEvent(ContentEventType type) {
        this.type = type;
    }

    public ContentEvent(ContentEventType type, Object data) {
        this.type = type;
        this.data = data;
    }


    public Object getData() {
        return data;
    }

    public ContentEventType getType() {
        return type;
    }


    public enum ContentEventType {
        SERIES_SHOWS, MAYBE_LIKE, EVENT_SHARE, EVENT_LIKE, EVENT_TRAILER, EVENT_PLAY_VIDEO,DELETE_ITEM, CLICK_CONTENT_DETAIL_SHOW;
    }

}
