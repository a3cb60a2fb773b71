/*
 * Popup callback for the show-detail header. A hide request closes the floating action menu given
 * at construction, passing true to close.
 */
package vn.com.mimenix.cliptv.viewholder;

import vn.com.mimenix.cliptv.callback.PopupCallback;
import vn.com.mimenix.cliptv.floatingcctioncustom.FloatingActionMenu;

class HeaderFloatingListener implements PopupCallback {
    final FloatingActionMenu floatingView;
    final HeaderShowDetailViewHolder holder;

    HeaderFloatingListener(HeaderShowDetailViewHolder headerShowDetailViewHolder, FloatingActionMenu floatingActionMenu) {
        this.holder = headerShowDetailViewHolder;
        this.floatingView = floatingActionMenu;
    }

    @Override
    public void onHideRequest() {
        this.floatingView.close(true);
    }
}
