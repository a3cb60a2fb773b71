/*
 * Event whose only type, UNREGISTER, is sent with an untyped payload set at construction.
 * Receivers read both through the getters and cast the payload themselves.
 */
package vn.com.mimenix.cliptv.events;

public class UnregisterEvent {

    private UnregisterEvent.UnregisterEventType type;
    private Object data;

    public UnregisterEvent(UnregisterEvent.UnregisterEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public UnregisterEvent.UnregisterEventType getType() {
        return type;
    }

    public enum UnregisterEventType {
        UNREGISTER;
    }


}
