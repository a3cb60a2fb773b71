/*
 * Binds one film to a category content row with a thumbnail and title and attaches a click
 * listener. newHolder wraps the view inflated from getLayoutResource in the nested ViewHolder, and
 * bindViewHolder fills it from the film on each bind.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Film;

public class SingleFilmContentViewHolder extends HomeSectionItem<Film> {
    public SingleFilmContentViewHolder(Film item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        SingleFilmContentViewHolder.ViewHolder holder = (SingleFilmContentViewHolder.ViewHolder) viewHolder;

        // No request is made for a null or empty thumb URL; the image view shows the placeholder.
        boolean hasThumb = film.getThumb() != null && film.getThumb().length() > 0;
        if (hasThumb) {
            RequestCreator load = Picasso.with(holder.imgThumb.getContext()).load(film.getThumb());
            load.tag(holder.imgThumb.getContext());
            // The same landscape drawable serves as error image and placeholder, so a failed or
            // pending load looks like a missing URL.
            load.error(R.drawable.thumb_timor_lanscape);
            load.placeholder(R.drawable.thumb_timor_lanscape);
            load.into(holder.imgThumb);
        } else {
            // Cancelling first stops a request from an earlier bind from replacing the placeholder
            // on this recycled view.
            Picasso.with(holder.imgThumb.getContext()).cancelRequest(holder.imgThumb);
            holder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }

        // Only the plain title is shown, with no display-title fallback.
        holder.tvTitle.setText(film.getTitle());

        // The listener receives this item and its holder, so it acts on the film bound here.
        holder.root_layout.setOnClickListener(new SingleFilmContentClickListener(this,holder));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.viewholder_content_detail_category;
    }

    public class ViewHolder extends BindingViewHolder {
        @BindView(R.id.root_layout)
        LinearLayout root_layout;
        @BindView(R.id.thumb)
        ImageView imgThumb;
        @BindView(R.id.title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
