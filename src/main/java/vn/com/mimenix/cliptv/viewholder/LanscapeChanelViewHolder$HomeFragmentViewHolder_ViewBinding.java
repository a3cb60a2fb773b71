/*
 * Butter Knife binding for the landscape channel row holder. The constructor finds the list, title
 * and show-more views by id and assigns them to the holder's fields, and fails if any is missing
 * or of another type. unbind nulls those fields and the stored target, so a second call throws.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class LanscapeChanelViewHolder$HomeFragmentViewHolder_ViewBinding implements Unbinder {
    private LanscapeChanelViewHolder.HomeFragmentViewHolder target;

    public LanscapeChanelViewHolder$HomeFragmentViewHolder_ViewBinding(LanscapeChanelViewHolder.HomeFragmentViewHolder target, View source) {
        this.target = target;
        // The quoted text names the field in the error thrown when the view is missing or has the
        // wrong type.
        target.films = Utils.findRequiredViewAsType(source, R.id.listfilm, "field 'films'", RecyclerViewWrapper.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleCategoryFilm, "field 'tvTitle'", TextView.class);
        target.btnShowMore = Utils.findRequiredViewAsType(source, R.id.btn_show_more, "field 'btnShowMore'", TextView.class);
    }

    @Override
    public void unbind() {
        LanscapeChanelViewHolder.HomeFragmentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.films = null;
        target.tvTitle = null;
        target.btnShowMore = null;
    }
}
