package vn.com.mimenix.cliptv.model.viewholder;

import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.viewholder.SlideShowViewHolder;

/**
 * Slideshow row at the top of a home list. The row's slides are shown by the slideshow holder.
 */
public class SlideHomeViewHolder extends SlideShowViewHolder {

    public SlideHomeViewHolder(HomeRowObject row) {
        super(slides(row));
    }

    private static Channel slides(HomeRowObject row) {
        Channel channel = new Channel();
        channel.setHomeSlide(row.getHomeSlide());
        return channel;
    }
}
