/*
 * Screen that shows the "may be you like" clip layout and finishes itself when the close button is
 * tapped.
 */
package vn.com.mimenix.cliptv.show;

import butterknife.OnClick;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;

public class ClipMayBeYouLikeActivity extends BaseActivity {

    @OnClick(R.id.btn_close)
    public void onClose() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_maybeyoulike;
    }
}
