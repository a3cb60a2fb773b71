/*
 * Butter Knife binding for that view holder. The constructor looks up both views by id under the
 * given root and assigns them to the holder's fields, and unbind clears them again. Each instance
 * binds once and can be unbound only once.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class CanYouLikeSeriesFilmViewHolder$CanYouLikeViewHolder_ViewBinding implements Unbinder {
    private CanYouLikeSeriesFilmViewHolder$CanYouLikeViewHolder target;

    public CanYouLikeSeriesFilmViewHolder$CanYouLikeViewHolder_ViewBinding(CanYouLikeSeriesFilmViewHolder$CanYouLikeViewHolder canYouLikeSeriesFilmViewHolder_CanYouLikeViewHolder, View view) {
        this.target = canYouLikeSeriesFilmViewHolder_CanYouLikeViewHolder;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name appears in that error.
        canYouLikeSeriesFilmViewHolder_CanYouLikeViewHolder.recyclerView = Utils.findRequiredViewAsType(view, R.id.lis_can_like_series_film, "field 'recyclerView'", RecyclerViewWrapper.class);
        canYouLikeSeriesFilmViewHolder_CanYouLikeViewHolder.tv_can_like = Utils.findRequiredViewAsType(view, R.id.tv_can_like, "field 'tv_can_like'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CanYouLikeSeriesFilmViewHolder$CanYouLikeViewHolder canYouLikeSeriesFilmViewHolder_CanYouLikeViewHolder = this.target;
        // target is set to null on the first unbind, so a second call fails here instead of
        // silently doing nothing.
        if (canYouLikeSeriesFilmViewHolder_CanYouLikeViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        canYouLikeSeriesFilmViewHolder_CanYouLikeViewHolder.recyclerView = null;
        canYouLikeSeriesFilmViewHolder_CanYouLikeViewHolder.tv_can_like = null;
    }
}
