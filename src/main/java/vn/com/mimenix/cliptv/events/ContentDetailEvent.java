/*
 * Carries a ContentDetailEventType and an optional untyped payload for the many content-detail and
 * player signals listed in the enum. The type is fixed at construction. The data can be given in
 * the constructor or added later with setData. Receivers branch on getType() and cast getData()
 * themselves; the data is null when the one-argument constructor is used and setData is never
 * called.
 */
package vn.com.mimenix.cliptv.events;

public class ContentDetailEvent {

    private ContentDetailEventType type;
    private Object data;

    public ContentDetailEvent(ContentDetailEventType type) {
        this.type = type;
    }

    /**
     * Returns this so the call can follow the one-argument constructor in a single expression, as
     * in new ContentDetailEvent(type).setData(item). A later call replaces the earlier payload.
     */
    public ContentDetailEvent setData(Object data) {
        this.data = data;
        return this;
    }

    public ContentDetailEventType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public ContentDetailEvent(ContentDetailEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public enum ContentDetailEventType {
        CHANGE_DATA_TAP_PHIM_CONTENT_DETAIL_CATEGORY, CHANGE_DATA_CO_THE_BAN_THICH_CONTENT_DETAIL_CATEGORY, EVENT_SHARE, EVENT_LIKE, EVENT_TRAILER, EVENT_PLAY_VIDEO,
        FILM_DETAIL, SHOW_DETAIL, CHANNEL_DETAIL, CLIP_DETAIL, SELECTED_PROFILE,LIVE_CHANNEL_SCHEDULE, REFRESH_ALL_CHANNEL,REFRESH_HOME, HIDE_RELATE_CHANNEL, SHOW_RELATE_CHANNEL, INCOMING_CALL_RECEIVED,
        INCOMING_CALL_END, ACTION_SCREEN_OFF, ACTION_SCREEN_ON, BACK_PRESS, PLAY_COMPLETED, AUTO_PLAY_NEXT_START, CANCEL_AUTO_PLAY, CHANGE_FILM_SEASON, RELOAD_VIDEO,
        PLAYER_FILM_SINGLE_MAYBE_YOULIKE_CLOSE, CHANGE_ICON_TO_ZOOM_OUT, CHANGE_ICON_TO_ZOOM_IN,LOAD_DATE_LIST, LOAD_PROGRAM_SCHEDULE_BY_DATE, CLOSE_MINI_PLAYER, DISPLAY_ALL_SEASON,
        HIDE_PLAYER_CONTROL_BAR, GO_BACKGROUND, DETAIL_INIT_CAST,DATE_SELECTED, LOAD_WATCH_AGAIN_DATE_LIST, LOAD_PROGRAM_SCHEDULE_BY_DATE_WATCH_AGAIN, PLAYER_PROGRESSBAR_SEEK, REFRESH_DATA, 
		CLEAM_POTISION, FINISH, REFRESH_SHOW_DETAIL_ACTIVITY, REFRESH_HOME_FILM_DETAIL_ACTIVITY, SHOW_SUGGEST_FILM_CONTINUE, HIDDEN_ALL, PLAY_NEXT_POTISION;
    }

}
