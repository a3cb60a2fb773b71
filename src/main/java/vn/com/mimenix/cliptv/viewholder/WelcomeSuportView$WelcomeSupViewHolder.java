/*
 * Holds three background image views and three text views for a welcome support row; the matching
 * _ViewBinding class assigns all six by id and nulls them on unbind.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;

public class WelcomeSuportView$WelcomeSupViewHolder extends BindingViewHolder {
    @BindView(R.id.img_bg1)
    ImageView imgbg1;
    @BindView(R.id.img_bg2)
    ImageView imgbg2;
    @BindView(R.id.img_bg3)
    ImageView imgbg3;
    @BindView(R.id.tv_watch)
    TextView tvwatch;
    @BindView(R.id.tv_watch1)
    TextView tvwatch1;
    @BindView(R.id.tv_watch2)
    TextView tvwatch2;

    protected WelcomeSuportView$WelcomeSupViewHolder() {
        super(null);
    }
}
