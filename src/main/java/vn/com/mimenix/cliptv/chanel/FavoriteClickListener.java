/*
 * Opens FavoriteChannelActivity from the activity hosting ChanelFragment when the bound view is
 * clicked.
 */
package vn.com.mimenix.cliptv.chanel;

import android.content.Intent;
import android.view.View;

class FavoriteClickListener implements View.OnClickListener {

    final ChanelFragment fragment;

    FavoriteClickListener(ChanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses the fragment's activity as the context, so the fragment must be attached when the
        // click happens.
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), FavoriteChannelActivity.class));
    }
}
