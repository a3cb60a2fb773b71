package vn.com.mimenix.cliptv.model;

/**
 * Which list a TV program or date row is shown in.
 */
public enum DisPlayType {
    TVPROGRAM_LIST_SCHEDULE,
    TVPROGRAM_LIST_WATCH_AGAIN_CHANNEL,
    LIST_DATA
}
