/*
 * Two overridable methods supply the layout: getLayoutResource returns getLayoutId, which returns
 * 0, and 0 skips both setContentView and view binding. onCreate registers on the default EventBus
 * before calling setup, so events posted during setup already arrive. onDestroy unregisters and
 * closes the loading dialog. showLoading and hideLoading share one progress dialog that is reused
 * across calls.
 */
package com.vn.vega.base.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base activity: sets the layout (getLayoutResource or getLayoutId), binds its views, then calls
 * setup (which calls initViews). While alive it gets every event posted on the default EventBus
 * in onEvent, on the main thread.
 */
public abstract class VegaActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    protected int getLayoutResource() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void setup(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = getLayoutResource();
        if (layout != 0) {
            setContentView(layout);
            ButterKnife.bind(this);
        }
        // Skips registering when this activity is already a subscriber, because EventBus throws on
        // a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setup(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so that no event reaches an activity being torn down.
        EventBus.getDefault().unregister(this);
        hideLoading();
        super.onDestroy();
    }

    /**
     * EventBus refuses to register a class without a subscriber method; this one lets subclasses
     * without their own still register, and they can override it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * A modal progress dialog; a cancel listener makes it cancelable.
     */
    public void showLoading(String message, DialogInterface.OnCancelListener cancelListener) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        // The message and cancel behaviour are updated even when the dialog is already showing;
        // for example, showLoading("Saving", null) gives a dialog that the back key cannot close.
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelListener != null);
        loadingDialog.setOnCancelListener(cancelListener);
        // Avoids calling show again on a dialog that is already visible when showLoading is called
        // repeatedly.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showConnectionError() {
        hideLoading();
        Toast.makeText(this, "Cannot connect to the server", Toast.LENGTH_SHORT).show();
    }
}
