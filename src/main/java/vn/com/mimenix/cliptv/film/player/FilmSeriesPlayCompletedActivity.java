/*
 * Shows the series-completed layout. onCreate only delegates to BaseActivity, and llLayout is
 * bound from the layout.
 */
package vn.com.mimenix.cliptv.film.player;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;

public class FilmSeriesPlayCompletedActivity extends BaseActivity {

    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_film_series_play_completed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
