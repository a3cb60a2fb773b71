package vn.com.mimenix.cliptv.model.viewholder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.home.viewholder.LanscapeFilmSubHomeViewHolder;
import vn.com.mimenix.cliptv.model.HomeObject;

/**
 * Portrait card of a home row: the landscape card's content in a poster-shaped layout.
 */
public class PortraitFilmsSubViewholder extends LanscapeFilmSubHomeViewHolder {

    public PortraitFilmsSubViewholder(HomeObject item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.portrait_item_view_holder_home_film;
    }
}
