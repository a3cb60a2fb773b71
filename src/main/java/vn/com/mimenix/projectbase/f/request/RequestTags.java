package vn.com.mimenix.projectbase.f.request;

import java.util.ArrayList;

/**
 * Collects the tags of requests started for one scope so they can be cancelled together; tags are
 * never removed.
 */
public class RequestTags {

    protected ArrayList<String> tags;

    /**
     * add tag. tag is use to cancel request
     */
    public void addTag(String tag) {
        if (tags == null) {
            synchronized (RequestTags.class) {
                if (tags == null)
                    tags = new ArrayList<>();
            }
        }
        tags.add(tag);
    }

    /**
     * Cancel all requests with the added tags
     */
    public void cancelAll() {
        // Does nothing until a tag has been added.
        if (tags != null) {
            for (String tag : tags) {
                RequestManager.getInstance().cancelByTag(tag);
            }
        }
    }

}
