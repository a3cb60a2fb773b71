/*
 * Activity for the single-film play-completed screen; it inflates its layout and finishes itself
 * when the close button is tapped.
 */
package vn.com.mimenix.cliptv.film.player;

import android.os.Bundle;

import butterknife.OnClick;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;

public class FilmSinglePlayCompletedActivity extends BaseActivity {

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
    }

    /**
     * Wired by FilmSinglePlayCompletedActivity_ViewBinding through a debounced listener.
     */
    @OnClick(R.id.btn_close)
    public void onClose() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_film_single_maybeyoulike;
    }

}
