/*
 * Hosts the search screen: a query field with a cancel button, a container_search area where
 * result and detail fragments are swapped, Cast session tracking, and a receiver for broadcasts
 * from the FCM service. Fragment changes from the listeners are posted through a fresh Handler, so
 * they run after the current event. replaceFragment pushes each fragment onto the back stack under
 * its class name. Cast listeners are added in setupCast and removed in onPause. After a pause the
 * receiver is re-registered only if onPause actually unregistered it.
 */
package vn.com.mimenix.cliptv.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.MediaRouteButton;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.firebase.fcm.ClipFCMService;
import vn.com.mimenix.cliptv.model.SlideItem;
import vn.com.mimenix.cliptv.util.AppUtils;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.btn_huy) ImageView btnCancel;
    @BindView(R.id.edt_text_query) EditText etSearch;
    /**
     * Passed to AppUtils.hideKeyboardOnTouchOutside on every touch. setupViews starts it empty,
     * and each onResume replaces it with a list holding only etSearch.
     */
    private ArrayList<View> focusableViews;
    /**
     * Query text read by OpenResultSearchRunnable and the editor-action listener. It starts as an
     * empty string, so toString() on it never meets null.
     */
    CharSequence searchText = "";
    /**
     * Created in setupViews; postShowFragment and postReplaceFragment build their own Handler
     * instead of using this one.
     */
    Handler handler;
    private CastContext castContext;
    private CastSession castSession;
    private CastStateListener castStateListener;
    /**
     * Made in the constructor, so it exists before setupCast adds it or onPause removes it.
     */
    private final SessionManagerListener<CastSession> sessionListener;
    /**
     * Stays true unless initCast throws; when false, setupCast and onPause make no Cast calls.
     */
    private boolean castAvailable = true;
    /**
     * Set only when onPause unregisters stickyReceiver, so onResume re-registers it only then and
     * never registers it twice.
     */
    private boolean receiverPaused;
    /**
     * Arguments of the last list opened from the editor action, holding the query under
     * item_result_search.
     */
    Bundle searchArguments;

    public SearchActivity() {
        this.sessionListener = new CastSessionListener();
    }

    /** Set Cast */
    private void setupCast() {
        // Must follow initCast, which sets castContext and castStateListener. The current session
        // is looked up only when no listener callback has already stored one.
        if (castAvailable) {
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            if (castSession == null) {
                castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            }
        }
    }

    /** close keyboard when tap outside */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch still goes on to normal dispatch after the keyboard check.
        AppUtils.hideKeyboardOnTouchOutside(this, event, focusableViews);
        return super.dispatchTouchEvent(event);
    }

    public Fragment getCurrentFragment() {
        // Returns null while nothing has been placed in container_search.
        return getSupportFragmentManager().findFragmentById(R.id.container_search);
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

    public void clearImageCache() {
        // Empties focusableViews in place. The list must already exist, which setupViews
        // guarantees before onResume calls this.
        if(focusableViews.size() != 0) {
            focusableViews.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search;
    }

    @Override
    public void onBackPressed() {
        // With the result list on top, back finishes the activity instead of popping to an earlier
        // fragment. Any other top fragment is popped, and an empty stack also finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = getCurrentFragment();
            if(fragment instanceof ListResultSearchFragment){
                finish();
            }else{
                getSupportFragmentManager().popBackStack();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving search clears the app-wide selected season id.
        ClipApplication.selectedSeasonId = 0;
    }

    /**
     * Keeps castSession in step with the Cast session manager and refreshes the options menu when
     * a session starts, resumes or ends. The other callbacks do nothing.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            castSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            castSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Only the session this activity holds is cleared, but the menu is refreshed either
            // way.
            if (session == castSession) {
                castSession = null;
            }
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    }


    @Override
    protected void onPause() {
        // castContext stays null when initCast never ran or threw, so the null check covers both
        // cases.
        if (castAvailable && castContext != null) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The catch then drops the reference, so later pauses and resumes skip it.
            if (stickyReceiver != null) {
                unregisterReceiver(stickyReceiver);
                receiverPaused = true;
            }
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "epicReciver is already unregistered");
            stickyReceiver = null;
        }
        super.onPause();
    }

    private static final String TAG = SearchActivity.class.getCanonicalName();

    /**
     * Captures this activity at construction and reads searchText only when run.
     */
    Runnable showResultRunnable = new OpenResultSearchRunnable(this);

    @Override
    protected void onResume() {
        // This local list shadows the field; setFocusableViews below swaps it in after the old
        // list is cleared.
        ArrayList<View> focusableViews = new ArrayList<View>();
        focusableViews.add(etSearch);
        clearImageCache();
        setFocusableViews(focusableViews);
        // setupViews already registered the receiver on creation, so only a receiver unregistered
        // by onPause is registered again.
        if (receiverPaused) {
            registerReceiver(stickyReceiver, new IntentFilter(ClipFCMService.BROADCAST_ACTION));
            receiverPaused = false;
        }
        super.onResume();
    }

    public void postShowFragment(Fragment fragment, Bundle bundle) {
        // new Handler() binds to the calling thread's looper, so the fragment change runs after
        // the current callback returns.
        final Handler handler = new Handler();
        handler.post(new FragmentShowRunnable(this, fragment, bundle));
    }

    public void postReplaceFragment(Fragment fragment, Bundle bundle) {
        final Handler handler = new Handler();
        handler.post(new ReplaceSearchFragmentTask(this, fragment, bundle));
    }

    @Override
    public void replaceFragment(Fragment fragment, Bundle bundle, int containerViewId) {
        // Arguments are set before the transaction commits; a null bundle is passed through as is.
        fragment.setArguments(bundle);
        // The class name becomes the back-stack entry name, so the same fragment type pushed twice
        // gives two entries with one name.
        String backStateName = fragment.getClass().getName();
        // commitAllowingStateLoss lets the change proceed even after the activity's state is
        // saved, in which case it can be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment)
                .addToBackStack(backStateName)
                .commitAllowingStateLoss();
    }

    /**
     * Any exception while wiring the route button or getting the CastContext turns castAvailable
     * off. setupCast still runs but then does nothing.
     */
    public void initCast(Bundle bundle, MediaRouteButton mediaRouteButton){
        try {
            CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);
            castStateListener = new CastStateChangeListener(this);
            castContext = CastContext.getSharedInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            castAvailable = false;
        }
        setupCast();
    }

    public void focusSearchField(EditText editText) {
        // ShowKeyboardRunnable runs 300 ms later on the field's message queue, not immediately.
        editText.postDelayed(new ShowKeyboardRunnable(this, editText), 300);
    }

    /**
     * focusableViews and handler are created before any listener can run. The receiver is
     * registered here, unregistered in onPause and registered again in onResume.
     */
    @Override protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        focusableViews = new ArrayList<>();
        handler = new Handler();
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        focusSearchField(etSearch);
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
        // With long-click disabled, a long press on the field does nothing.
        etSearch.setLongClickable(false);
        etSearch.setOnEditorActionListener(new SearchActivityEditorActionListener(this));
        btnCancel.setOnClickListener(new SearchActivityClearClickListener(this));
        registerReceiver(stickyReceiver, new IntentFilter(ClipFCMService.BROADCAST_ACTION));

    }

    public void showFragment(Fragment fragment, Bundle bundle) {
        // Unlike postShowFragment, this replaces the container content immediately and pushes a
        // back-stack entry.
        replaceFragment(fragment, bundle, R.id.container_search);
    }

    public void setFocusableViews(ArrayList<View> focusableViews) {
        this.focusableViews = focusableViews;
    }

    private void handleUpdateIntent(Intent intent) {
        // Reads a SlideItem under clip_data from the FCM bundle. Only an UPDATE_VERSION item with
        // a non-empty title leads to an action, the update dialog, and every other item ends with
        // no effect. A missing item throws inside the try and is only logged.
        Bundle bundle = intent.getBundleExtra(ClipFCMService.EXTRA_BUNDLE);
        if (bundle != null) {
            try {
                SlideItem item = (SlideItem) bundle.getSerializable("clip_data");
                if (item.getId() == 0 && item.getType() != vn.com.mimenix.cliptv.model.Type.UPDATE_VERSION) {
                    return;
                }
                if (item.getType() == vn.com.mimenix.cliptv.model.Type.UPDATE_VERSION) {
                    if (!item.getTitle().isEmpty()) {
                        AppUtils.showUpdateDialog(item.getTitle(), this);
                    }
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private BroadcastReceiver stickyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                handleUpdateIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The sticky broadcast is removed after each delivery, even when handling failed, so
            // registering the receiver again does not redeliver it.
            removeStickyBroadcast(intent);
        }
    };
}
