/*
 * A focus listener bound to a ResultSearchItemShowViewHolder. Its onFocusChange is empty, so
 * attaching it gives focus changes no added effect.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

class ResultSearchFocusListener implements View.OnFocusChangeListener {
    final ResultSearchItemShowViewHolder holder;

    ResultSearchFocusListener(ResultSearchItemShowViewHolder resultSearchItemShowViewHolder) {
        this.holder = resultSearchItemShowViewHolder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
