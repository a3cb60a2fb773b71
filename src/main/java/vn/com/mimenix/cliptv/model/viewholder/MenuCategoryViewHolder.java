/*
 * Draws one server menu entry as a category tile. newHolder binds the layout's thumbnail and title
 * views into a MenuHolder, and bindViewHolder fills them from the item, loading the thumbnail with
 * Picasso or showing a placeholder.
 */
package vn.com.mimenix.cliptv.model.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.squareup.picasso.Picasso;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Menu;

/**
 * Category tile of a menu loaded from the server: its thumbnail and title.
 */
public class MenuCategoryViewHolder extends HomeSectionItem<Menu> {

    public MenuCategoryViewHolder(Menu menu) {
        super(menu);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_menu_category;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new MenuHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        // The cast holds because newHolder returns a MenuHolder for this item.
        MenuHolder menuHolder = (MenuHolder) holder;
        menuHolder.title.setText(item.getTitle());
        // A null or empty thumb url takes the else branch; any other url is loaded, with the
        // landscape placeholder shown until the image arrives.
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            Picasso.with(menuHolder.thumb.getContext()).load(item.getThumb())
                    .placeholder(R.drawable.thumb_timor_lanscape).into(menuHolder.thumb);
        } else {
            // Cancelling first stops a pending load from this recycled view's earlier item from
            // replacing the placeholder.
            Picasso.with(menuHolder.thumb.getContext()).cancelRequest(menuHolder.thumb);
            menuHolder.thumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
    }

    public class MenuHolder extends BindingViewHolder {
        @BindView(R.id.thumb)
        ImageView thumb;
        @BindView(R.id.title)
        TextView title;

        public MenuHolder(View view) {
            super(view);
        }
    }
}
