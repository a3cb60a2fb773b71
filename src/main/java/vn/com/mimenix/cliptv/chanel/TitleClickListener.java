/*
 * Finishes the activity hosting FavoriteChannelFragment when the title is clicked, which closes
 * the favourites screen.
 */
package vn.com.mimenix.cliptv.chanel;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

    final FavoriteChannelFragment fragment;

    TitleClickListener(FavoriteChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
