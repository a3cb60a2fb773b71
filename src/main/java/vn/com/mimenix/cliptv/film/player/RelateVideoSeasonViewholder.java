/*
 * Turns one Season into a list item for the multi-type adapter. newHolder creates an
 * ItemSeasonViewHolder. bindViewHolder writes the title, shows the underline only for the selected
 * season and attaches a SeasonItemClickListener that carries the bound position.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.vn.vega.base.holder.BindingViewHolder;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Season;

public class RelateVideoSeasonViewholder extends HomeSectionItem<Season>{
    public RelateVideoSeasonViewholder(Season data) {
        super(data);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ItemSeasonViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
        ItemSeasonViewHolder holder = (ItemSeasonViewHolder) itemViewHolder;
        holder.mTitle.setText(data.getTitle());
        // The underline is GONE rather than INVISIBLE, so an unselected item gives up the line's
        // space.
        if (data.isSelected()) {
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.viewLine.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so it carries this bind's position.
        holder.rootView.setOnClickListener(new SeasonItemClickListener(this, holder, position));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_relate_video_season_layout;
    }

    public class ItemSeasonViewHolder extends BindingViewHolder {

        @BindView(R.id.season_title)
        TextView mTitle;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        @BindView(R.id.view_line)
        View viewLine;

        public ItemSeasonViewHolder(View itemView) {
            super(itemView);
            // Every item gets a fixed width and height from dimension resources, whatever the
            // parent list would otherwise give it.
            rootView.setLayoutParams(new ViewGroup.LayoutParams(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.width_text_6_char), itemView.getContext().getResources().getDimensionPixelSize(R.dimen.height_tab)));
        }
    }


}
