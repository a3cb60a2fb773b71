/*
 * Event for favourite-list actions. It pairs one FavoriteEventType, such as DELETE_ITEM or
 * REFRESH_LIST_FAVORITE, with an untyped payload fixed at construction, which receivers cast
 * themselves.
 */
package vn.com.mimenix.cliptv.events;

public class FavoriteEvent {

    private FavoriteEvent.FavoriteEventType type;
    private Object data;

    public FavoriteEvent(FavoriteEvent.FavoriteEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public FavoriteEvent.FavoriteEventType getType() {
        return type;
    }

    public enum FavoriteEventType {
        SHOW_DETAIL ,DELETE_ITEM, FAVORITE_CLICK_SHOW_DETAIL, REFRESH_LIST_FAVORITE,FAVORITE_CLICK;
    }


}
