/*
 * Binds a grid of a comment's related items and sizes the whole row to fit the grid's rows, with
 * three columns on large screens and two elsewhere. The holder constructor fixes the column count
 * once. bindViewHolder sets a CommentGridAdapter, passing the single-film flag only when it is
 * true, then attaches the item click listener and sets the row height.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.draggable.CommentGridAdapter;
import vn.com.mimenix.cliptv.model.Comment;

public class RelateCommentItemView extends HomeSectionItem<Comment> {

    public RelateCommentItemView(Comment item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.comment_relate_view;
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new RelateCommentViewHolder(v);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int pos) {
        RelateCommentViewHolder holder = (RelateCommentViewHolder) viewHolder;
        if (holder != null) {
            if (item.isSingleFilm()) {
                // Both adapters get the same context and list; the three-argument form is used
                // only when isSingleFilm is true.
                holder.mGridView.setAdapter(new CommentGridAdapter(holder.mGridView.getContext(), item.getListRelate(), item.isSingleFilm()));
            } else {
                holder.mGridView.setAdapter(new CommentGridAdapter(holder.mGridView.getContext(), item.getListRelate()));
            }
            // A new click listener bound to this item replaces the previous one on each bind.
            holder.mGridView.setOnItemClickListener(new RelateCommentItemClickListener(this));
            // grid height grows with the number of rows the bound item's related items need
            int height = 0;
            // The related list must be non-null. On large screens each row is width*5/18, with one
            // row for up to 3 items and two rows above that. For example, a width of 1080 gives 300
            // or 600.
            if (ClipApplication.getInstance().isLargeScreen()) {
                if(item.getListRelate().size() > 3) {
                    height = (2 * LayoutSizeCalculator.getInstance().getDisplayWidth() * 5) / 18;
                } else {
                    height = (1 * LayoutSizeCalculator.getInstance().getDisplayWidth() * 5) / 18;
                }
            } else {
                // On other screens each row is width*5/12 over two columns: 1 to 2 items give one
                // row, 3 to 4 give two rows, and 5 or more give three rows. A width of 1080 thus
                // gives 450, 900 or 1350.
                if(item.getListRelate().size() > 4) {
                    height = (3 * LayoutSizeCalculator.getInstance().getDisplayWidth() * 5) / 12;
                } else if(item.getListRelate().size() > 2) {
                    height = (2 * LayoutSizeCalculator.getInstance().getDisplayWidth() * 5) / 12;
                } else {
                    height = (1 * LayoutSizeCalculator.getInstance().getDisplayWidth() * 5) / 12;
                }
            }
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // New LinearLayout params replace the item view's params on every bind, giving it full
            // width and the computed height.
            holder.itemView.setLayoutParams(param);
        }
    }

    public class RelateCommentViewHolder extends BindingViewHolder {

        @BindView(R.id.comment_grid_view)
        GridView mGridView;

        public RelateCommentViewHolder(View view) {
            super(view);
            // Large screens show three columns, other screens two.
            if (ClipApplication.getInstance().isLargeScreen()) {
                mGridView.setNumColumns(3);
            } else {
                mGridView.setNumColumns(2);
            }
        }
    }
}
