/*
 * Event created with the CLICK_ITEM type and an untyped payload. Receivers read the payload
 * through getData() and cast it.
 */
package vn.com.mimenix.cliptv.events;

public class ItemEvent {

    private ItemEvent.ItemEventType type;
    private Object data;

    public ItemEvent(ItemEvent.ItemEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public enum ItemEventType {
        CLICK_ITEM;
    }

}
