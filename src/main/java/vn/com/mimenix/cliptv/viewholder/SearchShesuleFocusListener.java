/*
 * Focus listener for schedule search results. It keeps a holder reference, but its handler is
 * empty, so focus changes do nothing.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

class SearchShesuleFocusListener implements View.OnFocusChangeListener {
    final ItemResultSearchDetailShesuleViewHolder holder;

    SearchShesuleFocusListener(ItemResultSearchDetailShesuleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
