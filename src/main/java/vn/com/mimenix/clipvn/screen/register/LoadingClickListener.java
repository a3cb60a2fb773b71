/*
 * Click handler whose only effect is a cancelable message built from the loading_please string,
 * with null as the second argument, on the fragment's activity.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

import vn.com.mimenix.clipvn.R;

class LoadingClickListener implements View.OnClickListener {
    final NhacLoginFragment fragment;

    LoadingClickListener(NhacLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.showCancelableMessage(fragment.getString(R.string.loading_please), null);
    }
}
