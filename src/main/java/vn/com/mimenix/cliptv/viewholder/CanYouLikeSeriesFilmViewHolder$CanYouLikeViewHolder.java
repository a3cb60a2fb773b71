/*
 * View holder for the "can you like" series list. Its list wrapper and title text fields are
 * filled by Butter Knife's generated binding, using the layout ids named in the annotations.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class CanYouLikeSeriesFilmViewHolder$CanYouLikeViewHolder extends BindingViewHolder {
    @BindView(R.id.lis_can_like_series_film)
    RecyclerViewWrapper recyclerView;

    @BindView(R.id.tv_can_like)
    TextView tv_can_like;

    protected CanYouLikeSeriesFilmViewHolder$CanYouLikeViewHolder() {
        super(null);
    }
}
