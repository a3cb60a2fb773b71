/*
 * Event for a menu item click. It holds CLICK_ITEM_MENU and the chosen item as an untyped payload,
 * both fixed at construction and read back by the getters.
 */
package vn.com.mimenix.cliptv.events;

public class MenuEvent {

    private MenuEvent.MenuEventType type;
    private Object data;

    public MenuEvent(MenuEvent.MenuEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public MenuEvent.MenuEventType getType() {
        return type;
    }

    public enum MenuEventType {
        CLICK_ITEM_MENU;
    }

}
