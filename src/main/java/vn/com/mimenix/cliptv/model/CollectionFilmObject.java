package vn.com.mimenix.cliptv.model;

/**
 * Response of a collection's detail: the usual code and message, its title, share link and items.
 */
public class CollectionFilmObject<T> {

    private int code;
    private String message;
    private String title;
    private String share_link;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getShare_link() {
        return share_link;
    }

    public T getData() {
        return data;
    }
}
