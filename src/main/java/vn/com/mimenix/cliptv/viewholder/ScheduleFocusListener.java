/*
 * Focus-change listener for a schedule search result. It keeps the holder but takes no action when
 * focus changes.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

class ScheduleFocusListener implements View.OnFocusChangeListener {
    final ResultSearchItemShesuleViewHolder holder;

    ScheduleFocusListener(ResultSearchItemShesuleViewHolder resultSearchItemShesuleViewHolder) {
        this.holder = resultSearchItemShesuleViewHolder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
