/*
 * Event for choosing a season. It stores the SELECT_SEASON type, the season data and the season's
 * int position, all fixed at construction.
 */
package vn.com.mimenix.cliptv.events;

public class SeasonEvent {

    private SeasonEvent.SeasonEventType type;
    private Object data;
    private int position;

    public SeasonEvent(SeasonEvent.SeasonEventType type, Object data, int position) {
        this.type = type;
        this.data = data;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public Object getData() {
        return data;
    }

    public enum SeasonEventType {
        SELECT_SEASON;
    }

}
