/*
 * Binds a Season to a title cell in a season chooser. The cell uses the selected color when the
 * season is marked selected and the normal popup background otherwise. Binding a selected season
 * also writes its id to ClipApplication.selectedSeasonId, so that shared value depends on which
 * rows have been bound. A click on the title goes to a FilmSeriesSeasonClickListener with this
 * item and holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Season;

public class FilmSeriesSeasonItemView extends HomeSectionItem<Season> {

    public FilmSeriesSeasonItemView(Season season) {
        super(season);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ItemSeasonViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        ItemSeasonViewHolder viewHolder = (ItemSeasonViewHolder) holder;
        // Only a selected season's id is written into the shared ClipApplication.selectedSeasonId, so it
        // holds the id of the selected season.
        if (model.isSelected()) {
            ClipApplication.selectedSeasonId = model.getId();
        }
        if (viewHolder != null) {
            // A null title is shown as empty text.
            viewHolder.mTitle.setText(model.getTitle() != null ? model.getTitle() : "");
            // Both branches set a color, so a recycled cell never keeps a previous season's
            // highlight.
            if (model.isSelected()) {
                viewHolder.mTitle.setBackgroundColor(viewHolder.mTitle.getContext().getResources().getColor(R.color.item_popup_selected));
            } else {
                viewHolder.mTitle.setBackgroundColor(viewHolder.mTitle.getContext().getResources().getColor(R.color.background_popup_choose_season));
            }
            // The listener is replaced on every bind so that a click always refers to the season
            // the cell currently shows.
            viewHolder.mTitle.setOnClickListener(new FilmSeriesSeasonClickListener(this, viewHolder));
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.series_season_item_view;
    }

    public class ItemSeasonViewHolder extends BindingViewHolder {

        @BindView(R.id.season_title)
        TextView mTitle;

        public ItemSeasonViewHolder(View view) {
            super(view);
        }
    }

}
