/*
 * Binds a single comment line as one text view showing the comment's line title. The section item
 * holds the comment, newHolder supplies the matching holder, and bind casts that holder back
 * before filling it.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Comment;

public class LineCommentItemView extends HomeSectionItem<Comment> {

    public LineCommentItemView(Comment comment) {
        super(comment);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new LineCommentViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int i) {
        LineCommentViewHolder viewHolder = (LineCommentViewHolder)itemViewHolder;
        // The check only covers a null holder; a holder of another type would already have failed
        // the cast above.
        if (viewHolder!= null){
            // Concatenating with an empty string turns any line title value into its string form,
            // so a null reference is shown as the text null.
            viewHolder.mTitle.setText(""+item.getLineTitle());
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.comment_line_view;
    }

    public class LineCommentViewHolder extends BindingViewHolder {

        @BindView(R.id.comment_line_title) TextView mTitle;

        public LineCommentViewHolder(View view) {
            super(view);
        }
    }

}
