/*
 * Focus listener for film search results. It holds its holder but ignores every focus change, so
 * attaching it has no visible effect.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

class SearchFilmFocusListener implements View.OnFocusChangeListener {
    final ItemResultSearchDetailFilmViewHolder holder;

    SearchFilmFocusListener(ItemResultSearchDetailFilmViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
