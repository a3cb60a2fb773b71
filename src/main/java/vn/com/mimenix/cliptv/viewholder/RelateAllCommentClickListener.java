/*
 * Holds the RelateAllCommentItemView it was built for; its onClick body is empty, so a click
 * performs no action.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

class RelateAllCommentClickListener implements View.OnClickListener {
    final RelateAllCommentItemView itemView;

    RelateAllCommentClickListener(RelateAllCommentItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {

    }
}
