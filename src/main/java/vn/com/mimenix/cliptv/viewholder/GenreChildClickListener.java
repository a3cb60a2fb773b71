/*
 * Single-choice selection for the items of a genre list adapter. Clicking an item that is already
 * selected only reports null to the callback. Clicking any other item clears the old selection,
 * marks this one, redraws the list and reports the new item.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.model.GenreItem;

class GenreChildClickListener implements View.OnClickListener {

    GenreChildItemView genreView;

    GenreChildClickListener(GenreChildItemView genreView) {
        this.genreView = genreView;
    }

    @Override
    public void onClick(View v) {
        // An already-selected item stays selected here; only the callback learns of the repeated
        // click, through a null argument.
        if (genreView.item.isSelected()) {
            if (genreView.callback != null) {
                genreView.callback.onItemSelected(null);
            }
        } else {
            // Stops at the first selected item found, so this clears a single earlier selection
            // and relies on at most one item being selected at a time.
            for (int i=0; i<genreView.getAdapter().getItems().size() ; i++) {
                GenreItem item = (GenreItem) genreView.getAdapter().getItem(i);
                if (item.isSelected()) {
                    item.setSelected(false);
                    break;
                }
            }

            genreView.item.setSelected(true);
            // Redraws the whole list so that both the cleared row and the newly selected row
            // update before the callback runs.
            genreView.getAdapter().notifyDataSetChanged();

            if (genreView.callback != null) {
                genreView.callback.onItemSelected(genreView.item);
            }
        }
    }
}
