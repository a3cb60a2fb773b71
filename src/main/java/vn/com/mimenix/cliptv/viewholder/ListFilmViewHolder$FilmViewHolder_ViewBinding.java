/*
 * Fills and clears the three view fields of the film row holder. The constructor finds each view
 * by id in the source view and checks its type. Unbind nulls those fields and may run once only.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class ListFilmViewHolder$FilmViewHolder_ViewBinding implements Unbinder {
    private ListFilmViewHolder$FilmViewHolder target;

    public ListFilmViewHolder$FilmViewHolder_ViewBinding(ListFilmViewHolder$FilmViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and puts the
        // quoted field name in the error.
        target.imgThumbCategory = Utils.findRequiredViewAsType(source, R.id.img_thumb_category, "field 'imgThumbCategory'", ImageView.class);
        target.tvTitleCategory = Utils.findRequiredViewAsType(source, R.id.title_category, "field 'tvTitleCategory'", TextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ListFilmViewHolder$FilmViewHolder target = this.target;
        // A second unbind finds the target already null and throws, so callers must unbind at most
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so this binding no longer refers to
        // the holder.
        this.target = null;

        target.imgThumbCategory = null;
        target.tvTitleCategory = null;
        target.mRootLayout = null;
    }
}
