/*
 * Abstract base activity that inflates a shared toolbar-and-container layout and keeps references
 * to its header views. It offers helpers for titles, toasts, dialogs, the progress overlay, the
 * soft keyboard, analytics and fragment swaps into R.id.container. The view helpers need onCreate
 * to have finished, since onCreate binds the views and makes the toolbar the support action bar. A
 * recreation from a saved bundle instead starts getHomeIntent and finishes without inflating
 * anything. Fragment swaps are posted to a Handler and run after the current message, and on
 * rotation the login or account fragment in the container is replaced by a fresh instance.
 */
package vn.com.mimenix.clipvn.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.firebase.analytics.FirebaseAnalytics;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnBackListener;
import vn.com.mimenix.clipvn.object.ServiceOTT;
import vn.com.mimenix.clipvn.screen.AccountHeaderController;
import vn.com.mimenix.clipvn.screen.VegaIDFragmentAccountController;
import vn.com.mimenix.clipvn.screen.register.NhacLoginFragment;

public abstract class NativeActivityBase extends AppCompatActivity {

    protected Toolbar toolbar;
    /**
     * One Toast per activity, created on first use by showToast or showError and then reused, so a
     * new message replaces the text of the toast already shown.
     */
    protected Toast toast;


    public TextView titleView;
    public ImageView titleImage;
    public RelativeLayout headerLayout;

    public ImageView backNavigationView;
    public ImageView closeNavigationView;
    public ImageView musicCloseButton;
    /**
     * This stays null if FirebaseAnalytics.getInstance threw in onCreate; logContentSelected
     * swallows the exception that follows.
     */
    public FirebaseAnalytics analytics;
    public OnBackListener backListener;
    public LinearLayout progressLayout;

    /**
     * Starts true, so updateTitle ignores calls until onCreate clears it. The saved-bundle exit in
     * onCreate sets it back to true.
     */
    public boolean titleSuppressed = true;
    private int screenMode = 1;
    private boolean restoreAllowed = true;
    /**
     * CardCoinCallback sets this after the server returns code -102 or -103.
     */
    public int lastErrorCode = 0;
    /**
     * False from onCreate until onSaveInstanceState runs, then true until the next onCreate.
     */
    public boolean instanceSaved = false;
    /**
     * Holds the firstrun flag that onResume reads; onCreate assigns it before the saved-bundle
     * exit.
     */
    private SharedPreferences prefs = null;

    private View.OnClickListener navigationClickListener = new NoOpClickListener(this);

    private DialogInterface.OnCancelListener cancelListener = new DialogCancelListener(this);

    private boolean dismissOnCancel = false;

    int pendingCount;

    boolean pendingFlag = false;

    private FinishOnCloseListener finishOnCloseListener;


    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardVisibilityListener(this);


    /**
     * This may return null, and then the saved-bundle path in onCreate finishes without starting
     * anything.
     */
    protected abstract Intent getHomeIntent();

    // ===== PUBLIC API =====
    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void showUpdateDialog(final String message) {
        AlertDialog dialog = new AlertDialog.Builder(NativeActivityBase.this)
                .setMessage(message)
                .setPositiveButton(R.string.close_dialog_update, new DismissDialogListener(this))
                .create();
        dialog.show();
    }

    public void showToast(String msg) {
        if (toast == null) {
            synchronized (getClass()) {
                toast = Toast.makeText(NativeActivityBase.this, "", Toast.LENGTH_SHORT);
            }
        }
        toast.setText(msg);
        toast.show();
    }

    public void hideProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    public int getContainerId() {
        return R.id.container;
    }

    /**
     * Returns whatever fragment sits in the container, or null when the container is empty or the
     * layout has not been inflated.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(getContainerId());
    }

    public void hideKeyboard() {
        // Nothing happens when no view has focus or when the input method is not accepting text.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager.isAcceptingText()) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Takes a View visibility constant for the custom back image. Every call also turns off the
     * action bar's own up arrow, so the custom image stays the only back control.
     */
    public void setBackVisibility(int visible) {
        if (backNavigationView != null) {
            backNavigationView.setVisibility(visible);
        }
        ActionBar ab = this.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(false);
        }
    }

    public void dismissProgress() {
        hideProgress();
    }

    public boolean isLandscape() {
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void applyVegaIdHeader() {
        // Does nothing unless onCreate found all six header views. applyMusicHeader is its mirror,
        // and the two switch the header between the logo image and the text title.
        if (musicCloseButton != null && closeNavigationView != null && backNavigationView != null && toolbar != null && titleView != null && titleImage != null) {
            musicCloseButton.setVisibility(View.GONE);
            closeNavigationView.setVisibility(View.VISIBLE);
            backNavigationView.setImageResource(R.drawable.vegaid_back);
            toolbar.setBackgroundResource(R.color.vg_actionbar_color);
            titleView.setVisibility(View.GONE);
            titleImage.setVisibility(View.VISIBLE);
        }
    }

    public void applyMusicHeader() {
        if (musicCloseButton != null && closeNavigationView != null && backNavigationView != null && toolbar != null && titleView != null && titleImage != null) {
            toolbar.setBackgroundResource(R.color.green);
            musicCloseButton.setVisibility(View.VISIBLE);
            closeNavigationView.setVisibility(View.GONE);
            backNavigationView.setImageResource(R.drawable.ic_btn_back_nhac);
            titleView.setVisibility(View.VISIBLE);
            titleImage.setVisibility(View.GONE);
        }
    }

    /**
     * Needs onCreate to have bound the toolbar; before that, or after the saved-bundle exit,
     * toolbar is null.
     */
    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
            // Setting a click listener makes the overlay clickable, so it takes the taps instead
            // of the views beneath it.
            progressLayout.setOnClickListener(new EmptyClickListener(this));
        }
    }

    /**
     * A subclass that returns false here makes onCreate throw a RuntimeException right after the
     * install-usage reporting is enabled.
     */
    protected boolean canRestoreState() {
        return true;
    }

    // ===== HOOKS =====
    @Override
    public void onBackPressed() {
        // Back presses are ignored here
    }

    /**
     * Android calls this only for changes the activity handles itself rather than by being
     * recreated. Each matching branch tells orientationListener whether the new orientation is
     * landscape, then swaps the fragment in the container for a new instance.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // VegaId physical landscape handling
        Fragment vegaId = getSupportFragmentManager().findFragmentById(R.id.container);
        if (vegaId instanceof VegaIDFragmentAccountController) {
            if (VegaSdkManager.getInstance().orientationListener != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    VegaSdkManager.getInstance().orientationListener.onChanged(true);
                } else {
                    VegaSdkManager.getInstance().orientationListener.onChanged(false);
                }
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.detach(vegaId);
            transaction.remove(vegaId);
            if (VegaSdkManager.getInstance().isTestMode) {
                transaction.replace(R.id.container, new AccountHeaderController());
            } else {
                transaction.replace(R.id.container, new VegaIDFragmentAccountController());
            }
            // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
            // once state is saved. The commit only runs later, so the lookup below still finds the
            // old fragment.
            transaction.commitAllowingStateLoss();
        }

        // Recreate the service-specific fragment on orientation change
        if (VegaSdkManager.getInstance().ottService != ServiceOTT.NHAC) {
            Fragment loginFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (loginFragment instanceof vn.com.mimenix.clipvn.screen.LoginFragment) {
                if (VegaSdkManager.getInstance().orientationListener != null) {
                    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        VegaSdkManager.getInstance().orientationListener.onChanged(true);
                    } else {
                        VegaSdkManager.getInstance().orientationListener.onChanged(false);
                    }
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.detach(loginFragment);
                transaction.remove(loginFragment);
                transaction.replace(R.id.container, new vn.com.mimenix.clipvn.screen.LoginFragment());
                transaction.commitAllowingStateLoss();
            }
        } else {
            Fragment loginFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (loginFragment instanceof NhacLoginFragment) {
                if (VegaSdkManager.getInstance().orientationListener != null) {
                    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        VegaSdkManager.getInstance().orientationListener.onChanged(true);
                    } else {
                        VegaSdkManager.getInstance().orientationListener.onChanged(false);
                    }
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.detach(loginFragment);
                transaction.remove(loginFragment);
                transaction.replace(R.id.container, new NhacLoginFragment());
                transaction.commitAllowingStateLoss();
            }
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceSaved = false;
        try {
            // A failure here leaves analytics null and does not stop the activity.
            this.analytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        applyOrientation(this, getResources().getInteger(R.integer.orientation_screen));

        AdWordsAutomatedUsageReporter.enableAutomatedUsageReporting(getApplicationContext(), getString(R.string.conversion_id_install));

        if (!canRestoreState()) {
            throw new RuntimeException("Alex You need handle activity force killed by sameple code below hehe");
        }
        prefs = this.getSharedPreferences("the first install app", MODE_PRIVATE);

        // Window features must be requested before setContentView, which is why this comes before
        // the layout is inflated below.
        this.supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        titleSuppressed = false;

        // onSaveInstanceState always stores is_app_killed as true. Any recreation from a saved
        // bundle therefore takes this exit, whether it follows a process kill or a configuration
        // change not handled above.
        if (savedInstanceState != null) {
            try {
                if (savedInstanceState.getBoolean("is_app_killed")) {
                    // Activity was force-killed; wipe the back stack and restart
                    Intent home = getHomeIntent();
                    if(home != null) {
                        home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        this.startActivity(home);
                    }
                    titleSuppressed = true;
                    restoreAllowed = false;
                    // Pops every back-stack entry so restored fragments are not shown, then
                    // finishes before setContentView. The view fields stay null, and
                    // titleSuppressed keeps updateTitle away from the missing action bar.
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    this.finish();
                    return;
                }
            } catch (Exception e) {
                // A failure while reading the bundle also returns early, leaving the layout
                // uninflated and the activity still open.
                return;
            }
        }

        setContentView(R.layout.activity_native_activity_home);
        titleImage = this.findViewById(R.id.tittle);
        toolbar = this.findViewById(R.id.toolbar);
        titleView = this.findViewById(R.id.text_title);
        // The support action bar exists only from this point, and the helpers that call
        // getSupportActionBar() without a null check depend on it.
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }

        progressLayout = this.findViewById(R.id.progress_load_layout);


        backNavigationView = this.findViewById(R.id.back_navigation_fake);
        closeNavigationView = this.findViewById(R.id.close_navigation_fake);
        musicCloseButton = this.findViewById(R.id.btnCloseNhac);

        toolbar.setNavigationOnClickListener(navigationClickListener);
        try {
            // Any exception from hiding the floating button is printed and ignored.
            VegaIdSdkApi.toggleFloatingButton(false);
        }catch (Exception e){
            e.printStackTrace();
        }
        finishOnCloseListener = new FinishOnCloseListener(this);
        // The listener is also kept in a field so that onDestroy can check whether the singleton
        // still holds it.
        VegaSdkManager.getInstance().closeScreenListener = finishOnCloseListener;
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it is still this activity's listener, so a newer screen that
        // registered its own listener is left alone.
        if (finishOnCloseListener != null && VegaSdkManager.getInstance().closeScreenListener == finishOnCloseListener) {
            VegaSdkManager.getInstance().closeScreenListener = null;
        }
        finishOnCloseListener = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any overlay still showing is hidden each time the activity resumes.
        hideProgress();

        // Set on every resume, overwriting whatever value was there before.
        VegaSdkManager.getInstance().isVietnamese = true;

        // 1st ever run -> report a one-shot app-install conversion
        if (prefs.getBoolean("firstrun", true)) {
            // commit() writes synchronously, and the flag flips before the report is sent, so the
            // conversion is tried only once per install even if reporting throws.
            prefs.edit().putBoolean("firstrun", false).commit();
            try {
                AdWordsConversionReporter.reportWithConversionId(
                        getApplicationContext(),
                        getString(R.string.conversion_id_install),
                        getString(R.string.conversion_label_install),
                        getClass().getSimpleName(),
                        true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Every saved bundle carries this flag, and onCreate reads it to take the restart exit.
        outState.putBoolean("is_app_killed", true);
        instanceSaved = true;
        super.onSaveInstanceState(outState);
    }

    // ===== lifecycle / misc helpers =====
    public void applyOrientation(Activity activity, int orientation) {
        // orientation is compared with Configuration constants. A resource value that matches
        // neither portrait nor landscape leaves the requested orientation unchanged.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    protected void replaceFragmentDeferred(Fragment fragment, Bundle args, boolean addToBackStack, boolean async, boolean replaceAll) {
        // new Handler() binds to the calling thread's Looper, so the swap runs as a later message
        // on that thread once the current one returns. The runnable receives replaceAll before
        // addToBackStack, which differs from this method's parameter order.
        Handler h = new Handler();
        h.post(new ReplaceFragmentWithBackStackRunnable(this, fragment, args, replaceAll, addToBackStack, async));
    }


    public void addFragment(Fragment fragment, Bundle bundle) {
        // Flags are back stack on, async off and replace-all on;
        // ReplaceFragmentWithBackStackRunnable does the swap.
        replaceFragmentDeferred(fragment, bundle, true, false, true);
        // This runs at once, before the posted swap, and throws a NullPointerException if there is
        // no support action bar.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void replaceFragment(Fragment fragment, Bundle bundle) {
        // Same flags as addFragment, but it goes through replaceFragmentAsync, so
        // ReplaceFragmentRunnable does the work.
        replaceFragmentAsync(fragment, bundle, true, false, true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void showError(int errorCode, String errorMessage) {
        if (toast == null) {
            synchronized (getClass()) {
                toast = Toast.makeText(NativeActivityBase.this, "", Toast.LENGTH_SHORT);
            }
        }
        // For example, code -102 with message "x" shows the R.string.code text followed by " -102
        // - x". The toast is shared with showToast, so each call replaces the other's text.
        toast.setText(getString(R.string.code) + " " + errorCode + " - " + errorMessage);
        toast.show();
    }

    // ===== navigation / content helpers =====
    public void pushFragmentWithHome(Fragment fragment, Bundle bundle) {
        replaceFragmentDeferred(fragment, bundle, false, false, true);
        // Unlike the other helpers, this keeps the fragment off the back stack and turns the up
        // arrow on.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void bindEditAndButton(View edit, View hide) {
        // A null for either view makes this a no-op. edit must be an EditText, or the cast throws
        // a ClassCastException.
        if (edit == null || hide == null) return;
        EditText editText = (EditText) edit;
        // edit gets a focus listener and a text watcher tied to hide, and hide gets a click
        // listener tied to edit, each built with this activity.
        editText.setOnFocusChangeListener(new ClearButtonFocusListener(this, edit, hide));
        editText.addTextChangedListener(new VisibilityTextWatcher(this, hide));
        hide.setOnClickListener(new ClearTextOnClickListener(this, edit));
    }

    public void replaceFragmentNoStack(Fragment fragment, Bundle bundle) {
        // Flags are back stack on, async on and replace-all off.
        replaceFragmentDeferred(fragment, bundle, true, true, false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void showTwoButtonDialog(String message, String positive, DialogInterface.OnClickListener positiveListener, String negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog dialog = new AlertDialog.Builder(NativeActivityBase.this)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .create();
        dialog.show();
    }

    public void logContentSelected(String itemId, String itemName, String contentType) {
        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
            // Any failure, including a null analytics field, is printed and swallowed, so tracking
            // never interrupts the caller.
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ===== progress / dialogs =====
    public void showDialogOrProgress(String message, boolean cancelable, DialogInterface.OnCancelListener cancelHandler) {
        // Returns quietly while the activity is finishing; otherwise it only shows the progress
        // overlay and no dialog.
        if (isFinishing()) {
            return;
        }
        showProgress();
    }

    public void showCancelableMessage(String title, DialogInterface.OnCancelListener cancelHandler) {
        showDialogOrProgress(title, true, cancelListener);
    }

    // ===== fragment commits =====
    protected void replaceFragmentAsync(Fragment fragment, Bundle args, boolean addToBackStack, boolean async, boolean replaceAll) {
        Handler h = new Handler();
        // Posts in the same way as replaceFragmentDeferred, with ReplaceFragmentRunnable doing the
        // swap.
        h.post(new ReplaceFragmentRunnable(this, fragment, args, replaceAll, addToBackStack, async));
    }

    public void showFragment(Fragment fragment, Bundle bundle) {
        // Here the up arrow is turned off before the swap is posted; flags are back stack on,
        // async on and replace-all on.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        replaceFragmentDeferred(fragment, bundle, true, true, true);
    }

    // ===== misc UI helpers =====
    public void showMessage(String text) {
        updateTitle(text, false);
    }

    /**
     * Does nothing while titleSuppressed is true. Non-null text becomes the action bar title, in
     * place of the logo.
     */
    public void updateTitle(String text, boolean large) {
        if (titleSuppressed) return;
        if (text != null) {
            this.getSupportActionBar().setDisplayShowTitleEnabled(true);
            this.getSupportActionBar().setDisplayUseLogoEnabled(false);
            this.getSupportActionBar().setTitle(text);
        }
    }

    public void bindClickTo(View clear, View img) {
        if (img == null || clear == null) return;
        // Only img gets a listener, and clear is handed to it. A null for either view makes this a
        // no-op.
        img.setOnClickListener(new PasswordToggleListener(this, clear, img));
    }

    // ===== keyboard / focus =====
    public void focusEditTextDelayed(EditText editText) {
        if (editText != null) {
            // Posted on the edit text's own queue to run 300 ms later; a null view is ignored.
            editText.postDelayed(new ShowKeyboardRunnable(this, editText), 300L);
        }
    }

    // ===== names the screens call these helpers by =====
    public void showKeyboard(EditText editText) {
        focusEditTextDelayed(editText);
    }

    public void showProgressDialog(String message, DialogInterface.OnCancelListener cancelHandler) {
        showCancelableMessage(message, cancelHandler);
    }

    public void showLoading(String message, DialogInterface.OnCancelListener cancelHandler) {
        showCancelableMessage(message, cancelHandler);
    }

    public void hideProgressDialog() {
        dismissProgress();
    }

    public void hideLoading() {
        dismissProgress();
    }

    public void trackEvent(String itemId, String itemName, String contentType) {
        logContentSelected(itemId, itemName, contentType);
    }

    public void pushFragment(Fragment fragment, Bundle bundle) {
        addFragment(fragment, bundle);
    }

    public void setIntentTranAnimation() {
        // This affects the transition only when called right after startActivity or finish.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    public void dismiss() {
        dismissProgress();
    }

    public void replaceFragmentShowLeft(Fragment fragment, Bundle bundle) {
        replaceFragment(fragment, bundle);
    }

    // The account tabs report scrolls only when the host listens for them.
    public boolean isScrollCallbackEnabled() {
        return VegaSdkManager.getInstance().tabScrollListener != null;
    }
}
