/*
 * Event pairing a SuggestEventType, such as SELECT_SUGEST or FAVORITE_CLICK, with an untyped
 * payload. Receivers check getType() and then cast the payload.
 */
package vn.com.mimenix.cliptv.events;

public class SuggestEvent {

    private SuggestEventType type;
    private Object data;

    public SuggestEvent(SuggestEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public SuggestEventType getType() {
        return type;
    }

    public enum SuggestEventType {
        SHOW_DETAIL ,SELECT_SUGEST, FAVORITE_CLICK;
    }

}
