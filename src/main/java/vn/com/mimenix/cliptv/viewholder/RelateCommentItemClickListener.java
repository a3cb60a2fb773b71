/*
 * An AdapterView item-click listener that holds its RelateCommentItemView. Its onItemClick body is
 * empty, so selecting a row in the attached list has no effect.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.AdapterView;

class RelateCommentItemClickListener implements AdapterView.OnItemClickListener {
    final RelateCommentItemView itemView;

    RelateCommentItemClickListener(RelateCommentItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
