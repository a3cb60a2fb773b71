/*
 * Activity that hosts the Clip code entry screen and is locked to landscape. It has a toolbar with
 * close and back buttons and a fixed title, and the logo is hidden. A touch outside the registered
 * views hides the keyboard. The input field comes from setInputField, and each onResume rebuilds
 * the list of touch views around it.
 */
package vn.com.mimenix.cliptv.payment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.util.AppUtils;

public class ClipCodeActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    public Toolbar toolbar;
    private ArrayList<View> touchViews;
    EditText inputEdit;
    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.home_title)
    TextView mTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        btnClose.setOnClickListener(new ClipCodeExitListener(
                this));
        btnBack.setOnClickListener(new ClipCodeFinishListener(
                this));
        btnBack.setImageResource(R.drawable.icon_back_new);
        // Starts as an empty list because clearImageCache calls size() on it, so it must not be
        // null when onResume runs.
        touchViews = new ArrayList<>();
        setScreenTitle(getResources().getString(R.string.clip_screen_title));
        mLogo.setVisibility(View.GONE);
    }


    public void setScreenTitle(String title) {
        // Returns without changes if the title view was not bound.
        if (mTitle == null)
            return;
        if (mTitle.getVisibility() != View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }
        mTitle.setText(String.valueOf(title));
        mTitle.setSelected(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event != null || touchViews != null) {
            AppUtils.hideKeyboardOnTouchOutside(
                    this, event, touchViews);
        }
        // The event is always passed to the superclass afterward, so hiding the keyboard never
        // consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Empties the current touch-view list; the size check skips clear() when it is already empty.
     */
    public void clearImageCache() {
        if (touchViews.size() != 0) {
            touchViews.clear();
        }
    }

    @Override
    public void onBackPressed() {
        // With zero or one back-stack entry, Back closes the whole activity rather than popping
        // down to an empty screen.
        if (getSupportFragmentManager().getBackStackEntryCount() < 2) {
            finish();
        } else
            super.onBackPressed();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Holds whatever setInputField last stored. Before that call inputEdit is null, and the
        // list gets a null entry.
        final ArrayList<View> views = new ArrayList<>();
        views.add(inputEdit);
        clearImageCache();
        setTouchViews(views);
    }

    public void setTouchViews(ArrayList<View> views) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list affect
        // keyboard hiding.
        touchViews = views;
    }

    public void setInputField(EditText editText) {
        inputEdit = editText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cliptv_code;
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

}
