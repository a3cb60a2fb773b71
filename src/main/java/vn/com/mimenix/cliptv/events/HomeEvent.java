/*
 * Event reporting a click on a home-page item. It holds the CLICK_ITEM_HOME_PAGE type and the
 * clicked data as an untyped payload, both fixed at construction.
 */
package vn.com.mimenix.cliptv.events;

public class HomeEvent {

    private HomeEvent.HomeEventType type;
    private Object data;

    public HomeEvent(HomeEvent.HomeEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public HomeEvent.HomeEventType getType() {
        return type;
    }

    public enum HomeEventType {
        CLICK_ITEM_HOME_PAGE;
    }

}
