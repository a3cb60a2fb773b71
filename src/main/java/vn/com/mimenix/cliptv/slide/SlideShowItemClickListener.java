/*
 * Holds one slide and its adapter. Each click hands that slide to the adapter's onBannerClick, the
 * same as the banner listener does.
 */
package vn.com.mimenix.cliptv.slide;

import android.view.View;

import vn.com.mimenix.cliptv.model.SlideShow;

class SlideShowItemClickListener implements View.OnClickListener {

	final SlideShowAdapter adapter;

	final SlideShow show;

	SlideShowItemClickListener(SlideShowAdapter adapter, SlideShow show) {
		this.adapter = adapter;
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		adapter.onBannerClick(show);

	}

}
