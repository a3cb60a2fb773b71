/*
 * Focus-change listener for a search result holder; it keeps the holder but does nothing when
 * focus changes.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

class SearchDetailFocusListener implements android.view.View.OnFocusChangeListener {
	final ItemResultSearchDetailShowViewHolder holder;

	SearchDetailFocusListener(
			ItemResultSearchDetailShowViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

}
