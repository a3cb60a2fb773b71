package vn.com.mimenix.cliptv.model.viewholder;

import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.viewholder.ContentShowDetailViewHolder;

/**
 * "May be you like" card of the show detail screen: a show card whose click opens that show.
 */
public class ShowMayBeYouLikeItemView extends ContentShowDetailViewHolder {

    public ShowMayBeYouLikeItemView(Program program) {
        super(program);
    }
}
