/*
 * Event pairing a FilmEventType, which tells which kind of film item was clicked, with the untyped
 * payload given at construction. Neither can be changed afterwards.
 */
package vn.com.mimenix.cliptv.events;

public class FilmEvent {

    private FilmEvent.FilmEventType type;
    private Object data;

    public FilmEvent(FilmEvent.FilmEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public FilmEvent.FilmEventType getType() {
        return type;
    }

    public enum FilmEventType {
        CLICK_FILM, CLICK_FILM_MAY_BE_LIKE,CLICK_CONTENT_FILM_SINGLE, CLICK_CONTENT_FILM_SERIER;
    }

}
