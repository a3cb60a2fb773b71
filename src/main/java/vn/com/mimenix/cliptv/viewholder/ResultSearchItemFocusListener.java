/*
 * Focus-change listener for a search-result clip row; onFocusChange leaves all views and state as
 * they are.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

class ResultSearchItemFocusListener implements View.OnFocusChangeListener {

    ResultSearchItemClipViewHolder holder;

    ResultSearchItemFocusListener(ResultSearchItemClipViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
