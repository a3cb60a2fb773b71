package vn.com.mimenix.cliptv.model;

/**
 * How an item or row is drawn; the server sends the name as image_display_type.
 */
public enum ImageDisplayType {
    IMAGE_LANDSCAPE,
    IMAGE_PORTRAIT,
    IMAGE_WITH_SLIDE,
    IMAGE_FAVORITE,
    IMAGE_LIST_FAVORITE_DETAIL,
    ITEM_FAVORITE_VIEW_HOLDER_RECYCLE_VIEW,
    ITEM_RESULT_SREACH,
    ITEM_RESULT_SREACH_DETAIL,
    ITEM_SUGGESTION_SEARCH,
    ITEM_LIST_DATESCHEDELE,
    ITEM_LIST_DATE_WATCH_AGAIN_PROGRAM
}
