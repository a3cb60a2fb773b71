/*
 * Lets a PopupCallback act on the series header's floating menu: when the popup reports its
 * action, the menu is closed by calling close(true).
 */
package vn.com.mimenix.cliptv.viewholder;

import vn.com.mimenix.cliptv.callback.PopupCallback;
import vn.com.mimenix.cliptv.floatingcctioncustom.FloatingActionMenu;

class SeriesFilmHeaderCallbackAdapter implements PopupCallback {
    final SeriesFilmHeaderViewHolder holder;
    final FloatingActionMenu menu;

    SeriesFilmHeaderCallbackAdapter(SeriesFilmHeaderViewHolder seriesFilmHeaderViewHolder, FloatingActionMenu floatingActionMenu) {
        this.holder = seriesFilmHeaderViewHolder;
        this.menu = floatingActionMenu;
    }

    @Override
    public void onAction() {
        this.menu.close(true);
    }
}
