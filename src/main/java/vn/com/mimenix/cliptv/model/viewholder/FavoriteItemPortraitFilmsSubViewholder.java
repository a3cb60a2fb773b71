package vn.com.mimenix.cliptv.model.viewholder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.HomeObject;

/**
 * Portrait favourite tile: the landscape favourite tile (with its remove button) in a
 * poster-shaped layout.
 */
public class FavoriteItemPortraitFilmsSubViewholder extends FavoriteItemLanscapeFilmSubViewHolder {

    public FavoriteItemPortraitFilmsSubViewholder(HomeObject item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.portrait_item_fragment_home_film;
    }
}
