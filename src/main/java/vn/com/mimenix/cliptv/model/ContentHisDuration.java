package vn.com.mimenix.cliptv.model;

/**
 * One entry of the getHisDuration request: the content whose watched time is asked for.
 */
public class ContentHisDuration {

    private String content_id;

    public ContentHisDuration(String contentId) {
        this.content_id = contentId;
    }

    public String getContent_id() {
        return content_id;
    }
}
