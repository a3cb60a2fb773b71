package vn.com.mimenix.cliptv.firebase.fcm;

import vn.com.mimenix.projectbase.gcm.GcmIntentService;

/**
 * Names of the push broadcast the screens listen to. A push (or a launch that carries one) is
 * re-sent as one broadcast action; its bundle {clip_data: SlideItem} travels under the notify key,
 * and an UPDATE_VERSION push carries it under the update key too.
 */
public class ClipFCMService {

    /** The broadcast action. */
    public static final String ACTION_NOTIFICATION = GcmIntentService.RECEIVE_ACTION;
    public static final String BROADCAST_ACTION = ACTION_NOTIFICATION;
    public static final String ACTION_MESSAGE = ACTION_NOTIFICATION;

    /** The key of the push's bundle. */
    public static final String EXTRA_BUNDLE = GcmIntentService.EXTRA_NOTIFY_DATA;
    public static final String BUNDLE_KEY = EXTRA_BUNDLE;
    public static final String EXTRA_NOTIFICATION_DATA = EXTRA_BUNDLE;

    /** The key of an update push's bundle. */
    public static final String EXTRA_UPDATE_VERSION = "update_version";
}
