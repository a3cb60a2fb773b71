package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import c.d.a.a.a.f_2;

import vn.com.mimenix.cliptv.model.GenreItem;

class GenreChildClickListener implements View.OnClickListener {

    GenreChildItemView genreView;

    GenreChildClickListener(GenreChildItemView genreView) {
        this.genreView = genreView;
    }

    @Override
    public void onClick(View v) {
        // Clicking the selected child reports null, and GenreSelectListener answers that by only
        // dismissing the popup.
        if (genreView.a.isSelected()) {
            if (genreView.callback != null) {
                genreView.callback.onItemSelected(null);
            }
        } else {
            // The loop stops at the first flagged item, so single selection holds only if at most
            // one item was flagged before.
            for (int i=0; i<((f_2) genreView.getAdapter()).c().size() ; i++) {
                GenreItem item = (GenreItem) ((f_2) genreView.getAdapter()).c(i);
                if (item.isSelected()) {
                    item.setSelected(false);
                    break;
                }
            }

            genreView.a.setSelected(true);
            genreView.getAdapter().notifyDataSetChanged();

            if (genreView.callback != null) {
                genreView.callback.onItemSelected((GenreItem) genreView.a);
            }
        }
    }
}
