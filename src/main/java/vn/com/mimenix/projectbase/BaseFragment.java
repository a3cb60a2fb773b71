/*
 * Defines the base fragment. It inflates its layout once and reuses the same root view when the
 * view is recreated. It lazily owns a RequestTags set that is cancelled in onDestroy, and also
 * applies the stored view type to viewTypeHolder there. Subclasses supply the layout id and
 * initViews, and can opt in to refreshing the keyboard on resume, optionally around an anchor
 * view.
 */
package vn.com.mimenix.projectbase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.f.request.RequestTags;
import vn.com.mimenix.projectbase.util.KeyboardUtils;
import vn.com.mimenix.projectbase.model.ContentItem;

public abstract class BaseFragment extends Fragment implements RequestManagerOwner {

    protected View rootView;

    public RequestTags requestManager;

    protected ContentItem viewTypeHolder;

    public void applyViewType() {
        // Applied only for a positive viewType and a non-null holder, so the default of 0 leaves
        // the item untouched.
        if (viewType > 0 && viewTypeHolder != null) {
            viewTypeHolder.setViewType(viewType);
        }
    }

    protected int viewType;

    public boolean isRefreshable() {
        return false;
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public RequestTags getRequestTags() {
        if (requestManager == null) {
            // The lock is the class object, so it is shared across all BaseFragment instances.
            synchronized (BaseFragment.class) {
                if (requestManager == null) {
                    requestManager = new RequestTags();
                }
            }
        }
        return requestManager;
    }

    protected boolean isClickable() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first call inflates the layout and runs initViews once. Later calls reuse the same
        // view, so initViews does not run again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            // A clickable root consumes touches, so touches are not passed on to views underneath.
            rootView.setClickable(isClickable());
            initViews();
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned for reattachment.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected boolean isKeyboardAware() {
        return false;
    }

    protected View getKeyboardAnchorView() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Cancels this fragment's tagged requests before it goes away.
        if (requestManager != null) {
            requestManager.cancelAll();
        }

        applyViewType();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the activity is finishing. Otherwise the keyboard is updated around the
        // anchor view when one is supplied, or with no anchor.
        if (!getActivity().isFinishing() && isKeyboardAware()) {
            View anchor = getKeyboardAnchorView();
            if (anchor != null) {
                KeyboardUtils.updateKeyboard(getActivity(), anchor);
            } else {
                KeyboardUtils.updateKeyboard(getActivity());
            }
        }
    }
}
