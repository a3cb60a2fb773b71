package vn.com.mimenix.projectbase.f.request;

/**
 * A screen that starts requests: their tags are kept in its RequestTags so they can be cancelled
 * together when it goes away.
 */
public interface RequestManagerOwner {
    RequestTags getRequestTags();
}
