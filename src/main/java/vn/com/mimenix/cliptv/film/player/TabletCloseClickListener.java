/*
 * Debounced click listener for the tablet related-video view that forwards the click to the tablet
 * fragment's closeClick.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TabletCloseClickListener extends DebouncingOnClickListener {

    final RelateVideoFragmentTablet_ViewBinding binding;
    final RelateVideoFragmentTablet tablet;

    TabletCloseClickListener(RelateVideoFragmentTablet_ViewBinding binding, RelateVideoFragmentTablet tablet) {
        this.binding = binding;
        this.tablet = tablet;
    }

    @Override
    public void doClick(View view) {
        tablet.closeClick();
    }
}
