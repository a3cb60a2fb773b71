/*
 * Forwards a click on whatever view it is attached to to the adapter's banner handler, passing the
 * slide it was built with.
 */
package vn.com.mimenix.cliptv.slide;

import android.view.View;

import vn.com.mimenix.cliptv.model.SlideShow;

class SlideShowClickListener implements View.OnClickListener {

	final SlideShowAdapter adapter;

	final SlideShow show;

	SlideShowClickListener(SlideShowAdapter adapter, SlideShow show) {
		this.adapter = adapter;
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		adapter.onBannerClick(show);
	}

}
