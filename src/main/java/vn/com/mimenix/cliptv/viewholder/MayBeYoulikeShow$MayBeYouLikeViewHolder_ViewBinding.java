/*
 * Binds and releases the two views of the suggestions holder. The constructor finds each view by
 * id and type in the source view, and unbind drops its target before nulling both fields.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class MayBeYoulikeShow$MayBeYouLikeViewHolder_ViewBinding implements Unbinder {

    private MayBeYoulikeShow$MayBeYouLikeViewHolder target;

    public MayBeYoulikeShow$MayBeYouLikeViewHolder_ViewBinding(MayBeYoulikeShow$MayBeYouLikeViewHolder target, View source) {
        this.target = target;

        // A lookup throws when the id is absent or the view has the wrong type, naming the field
        // in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lis_can_like_series_film, "field 'recyclerView'", RecyclerViewWrapper.class);
        target.tv_can_like = Utils.findRequiredViewAsType(source, R.id.tv_can_like, "field 'tv_can_like'", TextView.class);
    }

    @Override
    public void unbind() {
        MayBeYoulikeShow$MayBeYouLikeViewHolder target = this.target;
        // Calling unbind twice throws IllegalStateException, because the target was already
        // cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_can_like = null;
        target.recyclerView = null;
    }
}
