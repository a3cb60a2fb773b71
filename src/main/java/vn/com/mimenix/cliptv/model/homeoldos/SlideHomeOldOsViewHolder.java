/*
 * Feeds an old-OS home row's slides to the shared slideshow holder by wrapping them in a new
 * Channel, because that holder is built from a Channel.
 */
package vn.com.mimenix.cliptv.model.homeoldos;

import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.ContentObiect;
import vn.com.mimenix.cliptv.viewholder.SlideShowViewHolder;

/**
 * Slideshow row of the home list on old Android versions.
 */
public class SlideHomeOldOsViewHolder extends SlideShowViewHolder {

    public SlideHomeOldOsViewHolder(ContentObiect row) {
        super(slides(row));
    }

    /**
     * This must be static because it runs inside the super call, before this object exists.
     */
    private static Channel slides(ContentObiect row) {
        Channel channel = new Channel();
        channel.setHomeSlide(row.getHomeSlide());
        return channel;
    }
}
