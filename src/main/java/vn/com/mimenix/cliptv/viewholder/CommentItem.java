/*
 * Wraps a Comment model as a HomeSectionItem for the multi-view-type adapter. As written, it
 * returns layout resource 0 and a null holder, and its bind step has an empty body.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import vn.com.mimenix.cliptv.model.Comment;

public class CommentItem extends HomeSectionItem<Comment> {

    public CommentItem(Comment data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return null;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {

    }
}
