/*
 * Hosts a two-step film filter: a genre filter fragment is added over the home container, and a
 * result fragment replaces the container once a FilterEvent arrives. The filter side stores the
 * loaded genres here through setGenres, and the result fragment reads them back with getGenres to
 * build its query, so genres must be set before results load. Fragments drive the toolbar, title,
 * back icon and button visibility through the public setters. While resumed, the activity also
 * listens for ClipFCMService message broadcasts and may show an update dialog.
 */
package vn.com.mimenix.cliptv.filterFilm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.events.FilterEvent;
import vn.com.mimenix.cliptv.firebase.fcm.ClipFCMService;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.model.Genre;
import vn.com.mimenix.cliptv.model.SlideItem;
import vn.com.mimenix.cliptv.model.Type;

public class FilmFilterActivity extends BaseActivity {

    private static final String TAG = FilmFilterActivity.class.getName();
    /**
     * Set when the result fragment is first shown and never cleared; after that, closing the
     * filter fragment leaves the results visible instead of finishing the activity.
     */
    private boolean resultShown = false;
    public Toolbar toolbar;

    private List<Genre> genres;
    @BindView(R.id.rootViewFilter)
    LinearLayout rootViewFilter;

    final void showFilterFragment() {
        // Adds rather than replaces, so the filter panel sits over any result fragment already in
        // container_home; no back-stack entry is pushed.
        addFragment(new FilterFilmFragment(), null);
    }

    private void showResultFragment() {
        resultShown = true;
        replaceHomeFragment(new FilterFilmResultFragment(), null);
    }

    public void setFilterButtonHidden(final boolean hidden) {
        btnFilterFilm.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @BindView(R.id.btn_filter_film)
    ImageView btnFilterFilm;

    public void setCloseButtonHidden(final boolean hidden) {
        btnClose.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @BindView(R.id.btn_close)
    ImageView btnClose;

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container_home);
    }

    public List<Genre> getGenres() {
        return this.genres;
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the activity simply finishes; none of the commits made in this
        // class call addToBackStack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // With back-stack entries, only a filter fragment on top is handled: it is removed,
            // and the activity also finishes unless results were shown earlier. Any other current
            // fragment makes the back press do nothing.
            if (getCurrentFragment() instanceof FilterFilmFragment) {
                removeFragment(getCurrentFragment());
                if (!resultShown) {
                    finish();
                }
            }

        } else {
            finish();
        }
    }

    /**
     * Handles ClipFCMService message broadcasts while the activity is resumed.
     */
    private BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                handleClipIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when handling threw, so the sticky copy is cleared and not delivered again
            // when onResume registers the receiver next time.
            removeStickyBroadcast(intent);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Receive the messages broadcast by ClipFCMService.
        if (filterReceiver != null) {
            // Paired with the unregister in onPause, so messages are only handled while the
            // activity is in the foreground.
            registerReceiver(filterReceiver, new IntentFilter(ClipFCMService.ACTION_MESSAGE));
        }
    }

    @Override
    protected void onPause() {
        try {
            if (filterReceiver != null) {
                unregisterReceiver(filterReceiver);
            }
        } catch (IllegalArgumentException e) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // field is then nulled, so later onResume calls skip registration.
            Log.i(TAG, "epicReciver is already unregistered");
            filterReceiver = null;
        }
        super.onPause();
    }

    public void hideToolbar() {
        if(toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.logo)
    ImageView mLogo;

    @BindView(R.id.home_title)
    TextView mTitle;

    public void hideLogo() {
        if (mLogo == null) {
            return;
        }

        if (mLogo.getVisibility() == View.VISIBLE) {
            mLogo.setVisibility(View.GONE);
        }
    }

    public void showToolbar() {
        if(toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void replaceHomeFragment(Fragment fragment, Bundle bundle) {
        replaceFragment(fragment, bundle, R.id.container_home);
    }

    @BindView(R.id.btn_back)
    ImageView btnBack;

    public void setBackIcon(int icon) {
        btnBack.setImageResource(icon);
    }

    public void setGenres(List<Genre> genres){
        this.genres = genres;
    }

    public void setTitleText(String text) {
        if (mTitle == null) {
            return;
        }

        if (mTitle.getVisibility() != View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }

        // String.valueOf turns a null title into the text "null" instead of throwing.
        mTitle.setText(String.valueOf(text));
        mTitle.setSelected(true);
    }

    @Override
    public void replaceFragment(Fragment fragment, Bundle bundle, int idContainer) {
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost of the
        // change being lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(idContainer, fragment).commitAllowingStateLoss();
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The bound buttons are dereferenced below without null checks, so they must be bound by
        // the time this runs.
        super.initViews(savedInstanceState);

        toolbar = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);

        btnFilterFilm.setVisibility(View.VISIBLE);
        btnFilterFilm.setOnClickListener(new FilterToggleClickListener(FilmFilterActivity.this));

        btnClose.setVisibility(View.VISIBLE);
        // This button's click starts SearchActivity.
        btnClose.setOnClickListener(new SearchClickListener(FilmFilterActivity.this));

        btnBack.setOnClickListener(new BackClickListener(FilmFilterActivity.this));

        hideLogo();

        // The filter fragment is the first screen; it hides these buttons and the toolbar again in
        // its own initViews.
        showFilterFragment();
    }

    @BindView(R.id.btn_cast)
    View btnCast;

    public void setCastButtonHidden(boolean hidden) {
        btnCast.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void addFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        // Add keeps existing fragments in container_home, so a filter fragment stacks over results
        // and getCurrentFragment then finds the topmost one.
        getSupportFragmentManager().beginTransaction().add(R.id.container_home, fragment).commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        // Any FilterEvent swaps in the result fragment; the event's fields are not read.
        if (event instanceof FilterEvent) {
            FilterEvent filterEvent = (FilterEvent) event;
            showResultFragment();
        }
    }

    private void handleClipIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra(ClipFCMService.EXTRA_BUNDLE);
        if (bundle != null) {
            try {
                // Expects a serialized SlideItem under clip_data; a missing or mistyped item
                // throws inside this try and is only printed.
                SlideItem item = (SlideItem) bundle.getSerializable("clip_data");
                // Items without an id are ignored unless they announce an update.
                if (item.getId() == 0 && item.getType() != Type.UPDATE_VERSION) {
                    return;
                }
                // Only update-version items with a non-empty title show the dialog; other items
                // that have an id pass the check above and then do nothing.
                if (item.getType() == Type.UPDATE_VERSION && !item.getTitle().isEmpty()) {
                    AppUtils.showUpdateDialog(item.getTitle(), this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.film_filter_activity;
    }
}
