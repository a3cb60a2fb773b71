/*
 * Holds the root layout, category thumbnail and category title views of a film category row. The
 * fields stay null until the matching binding class fills them, because the protected constructor
 * passes null to the base holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;

public class ListFilmViewHolder$FilmViewHolder extends BindingViewHolder {
    @BindView(R.id.root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.img_thumb_category)
    ImageView imgThumbCategory;
    @BindView(R.id.title_category)
    TextView tvTitleCategory;
    protected ListFilmViewHolder$FilmViewHolder() {
        super(null);
    }
}
