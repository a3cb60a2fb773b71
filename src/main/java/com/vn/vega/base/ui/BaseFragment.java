/*
 * Base for fragments whose view comes from a layout id. onCreateView inflates getLayoutId and
 * binds the annotated fields to that view. onViewCreated then calls initViews, so the bound fields
 * are ready there. onDestroyView closes any loading dialog and unbinds the fields. The class also
 * offers EventBus posting, a toast and a single reusable progress dialog.
 */
package com.vn.vega.base.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getLayoutId, binds its views, then calls initViews.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        // Dropped so the next view builds a new dialog against the activity of that time.
        loadingDialog = null;
        if (unbinder != null) {
            // Guarded because the unbinder is only set when this class's onCreateView ran.
            unbinder.unbind();
        }
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** A plain progress dialog over the host, until hideLoading. */
    public void showDefaultLoading() {
        // Does nothing when detached or when the host is finishing, since a dialog needs a live
        // activity window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            // Not cancelable, so only hideLoading or onDestroyView closes it.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
