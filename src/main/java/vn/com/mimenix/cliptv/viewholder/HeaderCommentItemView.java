/*
 * Binds one header row on a comment screen that shows a program's title, published year and
 * description. newHolder wraps the inflated root view in HeaderCommentViewHolder, whose three
 * TextViews are bound by annotation to ids that must exist in the layout returned by
 * getLayoutResource. bindViewHolder then reads the wrapped item's info and fills those views only
 * when it is a Program.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Comment;
import vn.com.mimenix.cliptv.model.Program;

public class HeaderCommentItemView extends HomeSectionItem<Comment> {

    public HeaderCommentItemView(Comment object) {
        super(object);
    }

    @Override
    public ItemViewHolder newHolder(View rootView) {
        return new HeaderCommentViewHolder(rootView);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int postion) {
        HeaderCommentViewHolder holder = (HeaderCommentViewHolder) viewHolder;
        // Nothing is set unless the info is a Program, so in any other case the views keep
        // whatever text and visibility they already had.
        if (holder != null && item.getInfo() instanceof Program) {
            Program comment = (Program) item.getInfo();
            // Prefers the original title, then the title, then an empty string; for example, an
            // empty original title and a title of "X" give "X".
            String nameVn = comment.getTitle_original() != null && comment.getTitle_original().length() > 0
                    ? comment.getTitle_original()
                    : comment.getTitle() != null && comment.getTitle().length() > 0
                    ? comment.getTitle() : "";
            holder.mTitle.setText(nameVn);

            // The year is parsed as HTML, and an empty or null value hides the view with GONE so
            // it takes no space. Setting VISIBLE in the other branch matters when a holder that
            // was hidden is bound again.
            if (comment.getPublished_year() != null && comment.getPublished_year().length() > 0) {
                holder.mCreatedTime.setVisibility(View.VISIBLE);
                holder.mCreatedTime.setText(Html.fromHtml(comment.getPublished_year()));
            } else {
                holder.mCreatedTime.setVisibility(View.GONE);
            }

            // Follows the same rule as the year: HTML text when present, otherwise GONE.
            if (comment.getDescription() != null && comment.getDescription().length() > 0) {
                holder.mDescription.setVisibility(View.VISIBLE);
                holder.mDescription.setText(Html.fromHtml(comment.getDescription()));
            } else {
                holder.mDescription.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.comment_header_view;
    }

    /**
     * An inner class, so each holder keeps a reference to its enclosing item. Its fields are
     * package-private so the annotation binding can assign them.
     */
    public class HeaderCommentViewHolder extends BindingViewHolder {

        @BindView(R.id.comment_header_title)
        TextView mTitle;
        @BindView(R.id.comment_header_created_time)
        TextView mCreatedTime;
        @BindView(R.id.comment_header_description)
        TextView mDescription;

        public HeaderCommentViewHolder(View rootView) {
            super(rootView);
        }
    }
}
