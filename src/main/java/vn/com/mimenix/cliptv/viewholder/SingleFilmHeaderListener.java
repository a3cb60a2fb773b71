/*
 * PopupCallback for the single-film header. When the popup reports dismissal, it calls close(true)
 * on the FloatingActionMenu, keeping the menu in step with the popup.
 */
package vn.com.mimenix.cliptv.viewholder;

import vn.com.mimenix.cliptv.callback.PopupCallback;
import vn.com.mimenix.cliptv.floatingcctioncustom.FloatingActionMenu;

class SingleFilmHeaderListener implements PopupCallback {
    final SingleFilmHeaderViewHolder owner;
    final FloatingActionMenu popup;

    SingleFilmHeaderListener(SingleFilmHeaderViewHolder owner, FloatingActionMenu popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.close(true);
    }
}
