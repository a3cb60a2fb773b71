/*
 * Supplies the notification details the base GCM intent service asks for: the app name as title,
 * the launcher icon as both small and large icon, and ClipGcmService as the target class.
 */
package vn.com.mimenix.cliptv.gcm;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.projectbase.gcm.GcmIntentService;

public class ClipGcmIntentService extends GcmIntentService {

    @Override
    protected String getTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected Class getTargetActivity() {
        return ClipGcmService.class;
    }

    @Override
    protected int getSmallIconResId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    protected int getLargeIconResId() {
        return R.mipmap.ic_launcher;
    }
}
