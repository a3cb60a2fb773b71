/*
 * Event signalling a click on a watched-history item. It holds CLICK_ITEM_WATCHED_ITEM and the
 * clicked data as an untyped payload, both fixed at construction.
 */
package vn.com.mimenix.cliptv.events;

public class WatchedEvent {

    private WatchedEvent.WatchedEventType type;
    private Object data;

    public WatchedEvent(WatchedEvent.WatchedEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public WatchedEvent.WatchedEventType getType() {
        return type;
    }

    public enum WatchedEventType {
        CLICK_ITEM_WATCHED_ITEM;
    }

}
