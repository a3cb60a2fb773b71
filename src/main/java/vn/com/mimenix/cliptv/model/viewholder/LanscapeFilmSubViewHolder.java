package vn.com.mimenix.cliptv.model.viewholder;

import vn.com.mimenix.cliptv.home.viewholder.LanscapeFilmSubHomeViewHolder;
import vn.com.mimenix.cliptv.model.HomeObject;

/**
 * Landscape film, show or clip card inside a favourite row, drawn as the home card is.
 */
public class LanscapeFilmSubViewHolder extends LanscapeFilmSubHomeViewHolder {

    public LanscapeFilmSubViewHolder(HomeObject item) {
        super(item);
    }
}
