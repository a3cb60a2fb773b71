/*
 * Shared base for the app's fragments. The bus is registered in onCreate and unregistered in
 * onDestroy, so events still arrive while the view is destroyed. The layout is wrapped in a
 * FrameLayout so that the loading and state overlays can be stacked above it. View-bound fields
 * are reset in onDestroyView. The show methods do nothing before onCreateView has built the
 * container.
 */
package vn.com.mimenix.cliptv.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vn.vega.base.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.events.ClickEvent;

/**
 * Base of the app's fragments. The layout of getLayoutId is bound and kept in rootView, then
 * initViews and onViewReady run. Over it the fragment can show a loading, an empty or a
 * no-connection view (whose retry button posts NO_NETWORK_RETRY_CLICK). Events posted on the bus
 * reach handleEvent and onEvent.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * rootView and mRootView point to the same inflated layout, or are null when no layout id is
     * given.
     */
    protected View rootView;
    protected View mRootView;
    /**
     * All three fields hold the same shared API client.
     */
    protected EndPoints apiService;
    protected EndPoints endPoints;
    protected EndPoints mEndPoints;

    private FrameLayout container;
    private View loadingView;
    private View stateView;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ClipApplication.getEndPoints();
        endPoints = apiService;
        mEndPoints = apiService;
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // getLayoutId wins when non-zero, otherwise getLayoutResource.
        int layout = getLayoutId() != 0 ? getLayoutId() : getLayoutResource();
        // The wrapper, not the layout, is returned as the fragment's view, so overlays added later
        // sit above the layout. With no layout it is an empty frame.
        container = new FrameLayout(inflater.getContext());
        if (layout != 0) {
            rootView = inflater.inflate(layout, container, false);
            mRootView = rootView;
            container.addView(rootView);
            // The unbinder is kept so the bindings can be released in onDestroyView.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return container;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
        onViewReady(savedInstanceState);
        // Checked after the hooks, so the no-connection view covers whatever they set up; only
        // done when isConnectionRequired returns true.
        if (isConnectionRequired() && !NetworkUtil.isNetworkAvailable(getActivity())) {
            showNoConnection();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The overlays belonged to the discarded view tree; nulling them makes the next show call
        // inflate fresh ones into the new container.
        loadingView = null;
        stateView = null;
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onDestroyView means events can arrive while the views
        // are gone, so handlers must cope with null views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResource() {
        return 0;
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void onViewReady(Bundle savedInstanceState) {
    }

    protected boolean useEventBus() {
        return true;
    }

    protected boolean isConnectionRequired() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object event) {
        // handleEvent runs before onEvent for each event.
        handleEvent(event);
        onEvent(event);
    }

    protected void handleEvent(Object event) {
    }

    public void onEvent(Object event) {
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public void showLoading() {
        // Before onCreateView the container is null and the call does nothing.
        if (container == null) {
            return;
        }
        if (loadingView == null) {
            loadingView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_loading, container, false);
            container.addView(loadingView);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showDefaultLoading() {
        showLoading();
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** Covers the content with the no-connection view. */
    public void showNoConnection() {
        // Retry is shown for no connection and for errors, hidden for the empty state.
        showState(getString(R.string.no_connection_message), true);
    }

    /** Covers the content with a message that there is nothing to show. */
    public void showEmpty() {
        showState(getString(R.string.empty_message), false);
    }

    public void showError() {
        showState(getString(R.string.api_error), true);
    }

    public void showContent() {
        hideLoading();
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    /**
     * One stateView serves all three states, and each call resets its text and retry visibility.
     * For example, showEmpty after showNoConnection reuses the view, swaps the message and hides
     * retry.
     */
    private void showState(String message, boolean retry) {
        hideLoading();
        if (container == null) {
            return;
        }
        if (stateView == null) {
            stateView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_no_connection, container, false);
            stateView.findViewById(R.id.btn_retry).setOnClickListener(
                    v -> postEvent(new ClickEvent(ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK)));
            container.addView(stateView);
        }
        ((TextView) stateView.findViewById(R.id.tv_no_connection)).setText(message);
        stateView.findViewById(R.id.btn_retry).setVisibility(retry ? View.VISIBLE : View.GONE);
        stateView.setVisibility(View.VISIBLE);
    }

    public void showToast(String message) {
        // getActivity is null once the fragment is detached, and the toast is then skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showMessage(String message) {
        showToast(message);
    }
}
