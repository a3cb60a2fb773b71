/*
 * Binds a single button whose text is the comment's line title and whose click goes to a
 * RelateAllCommentClickListener built from this item.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Comment;

public class RelateAllCommentItemView extends HomeSectionItem<Comment> {

    public RelateAllCommentItemView(Comment item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.comment_relate_button;
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new RelateAllCommentViewHolder(v);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int pos) {
        RelateAllCommentViewHolder holder = (RelateAllCommentViewHolder) viewHolder;
        // A null holder is skipped without error; casting null above passes it through unchanged.
        if (holder != null) {
            holder.mButton.setText(item.getLineTitle());
            // The listener is rebuilt on each bind so a recycled button acts on the item now
            // bound.
            holder.mButton.setOnClickListener(new RelateAllCommentClickListener(this));
        }
    }


    public class RelateAllCommentViewHolder extends BindingViewHolder {

        @BindView(R.id.comment_relate_button)
        Button mButton;

        public RelateAllCommentViewHolder(View view) {
            super(view);
        }
    }
}
