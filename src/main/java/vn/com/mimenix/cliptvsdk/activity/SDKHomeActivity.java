/*
 * Hosts every SDK screen as a fragment in one container under a custom toolbar. initViews reads
 * the "show screen" extra, installs the toolbar, binds its views, picks the first screen and then
 * wires the back and close buttons. Fragments move through switchFragment: root screens replace
 * the container without a back-stack entry, while pushed screens are recorded under their class
 * name so BackClickListener can pop them. Touches outside the registered views drop focus and hide
 * the keyboard, and helper listeners in this package manage clear buttons and delayed keyboard
 * display.
 */
package vn.com.mimenix.cliptvsdk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vn.vega.base.fragment.FragmentSwitcher;
import com.vn.vega.base.ui.VegaActivity;

import java.util.ArrayList;

import vn.com.mimenix.cliptvsdk.R;
import vn.com.mimenix.cliptvsdk.callback.AccountCallback;
import vn.com.mimenix.cliptvsdk.auth.PhoneLoginFragment;
import vn.com.mimenix.cliptvsdk.ui.BaseSdkFragment;
import vn.com.mimenix.cliptvsdk.util.TempObjectStore;

public class SDKHomeActivity extends VegaActivity {

    /**
     * Filled from TempObjectStore under "passing callback" in handleLoginScreen; stays null for
     * any other screen value.
     */
    public AccountCallback loginCallback;

    ImageView backButton;

    ImageView closeButton;

    TextView titleView;

    private Toolbar toolbar;

    private View.OnClickListener closeListener = new FinishClickListener(this);
    private View.OnClickListener backListener = new BackClickListener(this);

    /**
     * Views whose area keeps focus when touched; created empty in initViews and replaceable
     * through setIgnoredViews. While it is null or empty, dispatchTouchEvent never clears focus.
     */
    private ArrayList<View> ignoredViews;
    /**
     * Package-visible because BackClickListener assigns and uses it on each back click.
     */
    FragmentManager fragmentManager;
    private String showScreen;

    private void bindViews() {
        backButton = findViewById(R.id.back_navigation_fake);
        closeButton = findViewById(R.id.close_navigation_fake);
        titleView = findViewById(R.id.tittle);
    }

    private void handleLoginScreen() {
        // Only "login screen" does anything; any other value leaves the container empty. The phone
        // login becomes the root, so it gets no back-stack entry.
        switch (showScreen) {
            case "login screen": {
                loginCallback = (AccountCallback) TempObjectStore.getInstance().get("passing callback");
                replaceRoot(new PhoneLoginFragment(), null);
                break;
            }
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    // the phone screen is the root: no back arrow; the OTP screen can go back to it
    public void setupLoginScreen() {
        hideBackButton();
    }

    public void setupOtpScreen() {
        showBackButton();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial touch-down is checked; moves, releases and extra fingers pass straight
        // through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (ignoredViews != null && !ignoredViews.isEmpty()) {
                int i = 0;
                // The loop stops at the first ignored view that contains the touch, so i equals
                // the size only when none does. Example: with two ignored views and a touch
                // outside both, i ends at 2, and focus is cleared if a view holds it.
                for (; i < ignoredViews.size(); ++i) {
                    if (isPointInside(ignoredViews.get(i), (int) event.getRawX(), (int) event.getRawY())) {
                        break;
                    }
                }
                if (i == ignoredViews.size() && v != null) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event always continues to normal dispatch, so the touched view still receives it
        // after focus is cleared.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sdkhome;
    }

    public void clearIgnoredViews() {
        if(ignoredViews.size() != 0) {
            ignoredViews.clear();
        }
    }

    public int getContainerId() {
        return R.id.container;
    }

    public void hideBackButton() {
        backButton.setVisibility(View.GONE);
    }

    public void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    public void replaceRoot(Fragment fragment, Bundle bundle) {
        switchFragment(fragment, bundle, true, false);
        // Root screens hide the action bar's up arrow; pushFragment shows it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    protected void switchFragment(Fragment fragment, Bundle bundle, boolean isRoot, boolean needFinish) {
        Fragment f = getSupportFragmentManager().findFragmentById(getContainerId());

        // The switch is skipped only when the current fragment has the same class and agrees to be
        // reused. BaseSdkFragment.canReuse returns false unless it is overridden, so by default
        // the same screen is replaced again.
        if (f != null && f instanceof BaseSdkFragment && f.getClass() == fragment.getClass() && ((BaseSdkFragment) f).canReuse(bundle)) {
            return;
        }

        FragmentSwitcher switcher = new FragmentSwitcher(getContainerId(), getSupportFragmentManager(), fragment);
        switcher.setArguments(bundle);

        switcher.setAnimations(R.anim.enter, R.anim.exit);
        switcher.setPopAnimations(R.anim.pop_enter, R.anim.pop_exit);
        switcher.setType(FragmentSwitcher.SwitchType.REPLACE);
        // Root switches leave the back stack as it is; pushed screens are recorded under their
        // class name, which is what BackClickListener pops.
        if (!isRoot) {
            switcher.setBackStackName(fragment.getClass().getName());
            switcher.addToBackStack();
        }
        if (needFinish) {
            switcher.setNeedFinish();
        }
        switcher.commit();
    }

    public void pushFragment(Fragment fragment, Bundle bundle) {
        switchFragment(fragment, bundle, false, false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void replaceFragment(Fragment fragment, Bundle bundle) {
        // Delegates to pushFragment, so this too adds a back-stack entry and shows the up arrow.
        pushFragment(fragment, bundle);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showScreen = getIntent().getStringExtra("show screen");
        ignoredViews = new ArrayList<>();
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the action bar before handleLoginScreen runs, because
        // replaceRoot calls getSupportActionBar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Views are bound before the first screen is chosen and before listeners are attached to
        // backButton and closeButton.
        bindViews();
        handleLoginScreen();

        backButton.setOnClickListener(backListener);
        closeButton.setOnClickListener(closeListener);
    }

    public void focusWithKeyboard(EditText editText) {
        // Waits 300 ms on the field's message queue; ShowKeyboardRunnable then focuses the field
        // and opens the keyboard.
        editText.postDelayed(new ShowKeyboardRunnable(this, editText), 300);
    }


    // shows the clear button while the edit text has text and clears it on click
    public void bindEditText(View editText, View clearButton) {
        EditText text = (EditText) editText;
        text.setOnFocusChangeListener(new FocusClearListener(this, editText, clearButton));
        text.addTextChangedListener(new TextChangeWatcher(this, clearButton));
        clearButton.setOnClickListener(new ClearTextClickListener(this, editText));
    }

    public void setIgnoredViews(ArrayList<View> ignoredViews) {
        // Stores the caller's list itself, so later changes to that list change which views are
        // ignored.
        this.ignoredViews = ignoredViews;
    }

    public void setFocusViews(ArrayList<View> views) {
        setIgnoredViews(views);
    }

    public void clearFocusViews() {
        // Clears the current list in place, which also empties any list passed earlier to
        // setFocusViews.
        clearIgnoredViews();
    }

    public void bindClearButton(EditText editText, ImageView clearButton) {
        bindEditText(editText, clearButton);
    }

    private boolean isPointInside(View view, int rawX, int rawY) {
        int[] location = new int[2];
        try {
            // getLocationOnScreen gives the top-left corner in screen coordinates, the same space
            // as the raw touch coordinates.
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            int width = view.getWidth();
            int height = view.getHeight();

            // Edges count as inside. Example: a view at (100, 200) sized 50x40 accepts rawX 100 to
            // 150 and rawY 200 to 240.
            return (rawX >= x && rawX <= x + width && rawY >= y && rawY <= y + height);
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
        return false;
    }
}
