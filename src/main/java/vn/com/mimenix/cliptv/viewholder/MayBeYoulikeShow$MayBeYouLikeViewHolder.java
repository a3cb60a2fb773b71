/*
 * Holds the heading text and wrapped recycler list of a suggestions block. Both fields stay null
 * until the matching binding class fills them, as the constructor passes null to the base holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class MayBeYoulikeShow$MayBeYouLikeViewHolder extends BindingViewHolder {

    @BindView(R.id.tv_can_like)
    TextView tv_can_like;
    @BindView(R.id.lis_can_like_series_film)
    RecyclerViewWrapper recyclerView;


    protected MayBeYoulikeShow$MayBeYouLikeViewHolder() {
        super(null);
    }
}
