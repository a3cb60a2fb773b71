package vn.com.mimenix.cliptv.model;

/**
 * Content type shared by the models and the API. The constant's name is the type string the
 * server sends and takes (toString() gives it).
 */
public enum Type {
    FILM,
    SHOW,
    CLIP,
    LIVE_CHANNEL,
    LIVE_CHANNEL_SCHEDULE,
    COLLECTION,
    LIST,
    UPDATE_VERSION,
    OTHER,
    VIP,
    SEASON,
    APPLICATION,
    MAY_BE_YOU_LIKE_CHANEL
}
