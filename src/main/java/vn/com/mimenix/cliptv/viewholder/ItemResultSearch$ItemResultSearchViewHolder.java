/*
 * Holds the three views of a search-result row. The matching _ViewBinding class fills them in
 * through the ButterKnife ids below; this class does not fill them itself.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;

class ItemResultSearch$ItemResultSearchViewHolder extends BindingViewHolder {
    @BindView(R.id.tv_titles)
    TextView tvtitles;
    @BindView(R.id.img_thums)
    ImageView imgthums;
    @BindView(R.id.root_view_result_search)
    LinearLayout root_view_result_search;

    protected ItemResultSearch$ItemResultSearchViewHolder(){
        super(null);
    }
}
