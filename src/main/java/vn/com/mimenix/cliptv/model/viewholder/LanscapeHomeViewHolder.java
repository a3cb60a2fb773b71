package vn.com.mimenix.cliptv.model.viewholder;

import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.viewholder.CollectionHomeViewHolder;

/**
 * Home row of landscape cards: a title over a horizontal list of the row's items, drawn as the
 * collection row is.
 */
public class LanscapeHomeViewHolder extends CollectionHomeViewHolder {

    public LanscapeHomeViewHolder(HomeRowObject item) {
        super(item);
    }
}
