/*
 * Opens the genre filter popup for one row of the genre list, wiring in a GenreSelectListener so
 * that the choice made in the popup is written back to this row.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import java.util.List;

import vn.com.mimenix.cliptv.R;

class GenreItemClickListener implements View.OnClickListener {

    GenreItemView view;
    GenreItemView.GenreViewHolder holder;
    int position;
    List genres;

    GenreItemClickListener(GenreItemView view, GenreItemView.GenreViewHolder holder, int position, List genres) {
        this.view = view;
        this.holder = holder;
        this.position = position;
        this.genres = genres;
    }

    @Override
    public void onClick(View v) {
        // Turns the row label white while its popup is open.
        holder.mContent.setTextColor(v.getContext().getResources().getColor(R.color.white));
        view.showFilterPopup(holder, position, v, genres, new GenreSelectListener(this));
    }
}
