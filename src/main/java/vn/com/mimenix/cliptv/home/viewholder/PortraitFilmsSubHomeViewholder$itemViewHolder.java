/*
 * Holds the views of a portrait film tile as fields that ButterKnife fills by id, covering the
 * thumbnail, play icon, title, duration, episode count, progress bar, time line and blur overlay.
 * The matching ViewBinding class assigns and clears the fields.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;

public class PortraitFilmsSubHomeViewholder$itemViewHolder extends BindingViewHolder{
    @BindView(R.id.thumb_film)
    ImageView imgThumb;
    @BindView(R.id.play)
    ImageView imgPlay;
    @BindView(R.id.name_chanel)
    TextView nameChanel; // time

    @BindView(R.id.title_film)
    TextView titleFilm;
    @BindView(R.id.so_tap_phim)
    TextView so_tap_phim;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.time_play)
    TextView timePlay;
    @BindView(R.id.view_blur)
    View viewBlur;

    /**
     * A null view is passed to the superclass, so the fields are filled only by the matching
     * ViewBinding class.
     */
    protected PortraitFilmsSubHomeViewholder$itemViewHolder() {
        super(null);
    }
}
