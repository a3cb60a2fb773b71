/*
 * Binds a notification-style comment entry by putting the comment's line title into the single
 * text view of the notify layout. The holder comes from newHolder and is cast back on bind before
 * it is filled.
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

public class NotifyCommentItemView extends HomeSectionItem<Comment> {

    public NotifyCommentItemView(Comment comment) {
        super(comment);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new NotifyCommentViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int i) {
        NotifyCommentViewHolder viewHolder = (NotifyCommentViewHolder)itemViewHolder;
        // The check only covers a null holder; a holder of another type would already have failed
        // the cast.
        if (viewHolder!= null){
            // Unlike the comment-line view, the title goes to setText as it is, with no string
            // conversion first.
            viewHolder.mTitle.setText(item.getLineTitle());
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.comment_notify_view;
    }

    public class NotifyCommentViewHolder extends BindingViewHolder {
        @BindView(R.id.comment_notify_title) TextView mTitle;

        public NotifyCommentViewHolder(View view) {
            super(view);
        }
    }
}
