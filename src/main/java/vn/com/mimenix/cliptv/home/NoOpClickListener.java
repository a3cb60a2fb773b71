/*
 * Click handler whose onClick body is empty, so a click on the view it is attached to has no
 * effect.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NoOpClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
