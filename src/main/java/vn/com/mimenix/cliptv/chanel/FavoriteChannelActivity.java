/*
 * Hosts the favourite channels screen from its layout and keeps it locked to landscape.
 */
package vn.com.mimenix.cliptv.chanel;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;

public class FavoriteChannelActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.favorite_channel_activity;
    }

    @Override
    protected boolean isLandscapeLocked(){return true;}

}
