package vn.com.mimenix.cliptv.listener;

import android.view.View;

/**
 * Click handler a menu item may carry.
 */
public interface MenuClickListener extends View.OnClickListener {
}
