/*
 * Receives the genre chosen in the filter popup and writes its title back into the row that opened
 * it.
 */
package vn.com.mimenix.cliptv.viewholder;

import vn.com.mimenix.cliptv.model.GenreItem;

class GenreSelectListener implements GenreItemView.GenreItemCallback {

    GenreItemClickListener parent;

    GenreSelectListener(GenreItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(GenreItem item) {
        // A null item leaves the row label and the stored selection unchanged.
        if (item != null) {
            parent.holder.mContent.setText(item.getTitle());
            parent.view.item.setTextSelected(item.getTitle());
        }
        // Runs for null as well, so the popup always closes after a callback.
        parent.view.popupWindow.dismiss();
    }
}
