/*
 * Event that stores a FilterEventType and an untyped payload, both set once in the constructor.
 */
package vn.com.mimenix.cliptv.events;

public class FilterEvent {

    private FilterEvent.FilterEventType type;
    private Object data;

    public FilterEvent(FilterEvent.FilterEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public enum FilterEventType {
        FILTER_ITEM_SELECTED;
    }

}
