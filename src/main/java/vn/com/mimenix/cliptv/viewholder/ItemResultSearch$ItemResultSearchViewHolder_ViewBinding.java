/*
 * Assigns the search-result holder's view fields from a source view and clears them again on
 * unbind. The constructor does the lookup, and unbind may be called at most once per instance.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class ItemResultSearch$ItemResultSearchViewHolder_ViewBinding implements Unbinder {
    private ItemResultSearch$ItemResultSearchViewHolder target;

    public ItemResultSearch$ItemResultSearchViewHolder_ViewBinding(ItemResultSearch$ItemResultSearchViewHolder target, View source) {
        this.target = target;

        // Each lookup must find a view with that id and of the stated type, otherwise ButterKnife
        // throws; the quoted field name appears in that error.
        target.tvtitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvtitles'", TextView.class);
        target.imgthums = Utils.findRequiredViewAsType(source, R.id.img_thums, "field 'imgthums'", ImageView.class);
        target.root_view_result_search = Utils.findRequiredViewAsType(source, R.id.root_view_result_search, "field 'root_view_result_search'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ItemResultSearch$ItemResultSearchViewHolder target = this.target;
        // target doubles as the bound flag. It is nulled first, so a second unbind throws here
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvtitles = null;
        target.imgthums = null;
        target.root_view_result_search = null;
    }
}
