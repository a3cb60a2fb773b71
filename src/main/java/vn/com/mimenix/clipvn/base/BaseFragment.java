/*
 * Base for screens that build their view once inside a shared frame layout, set the host
 * activity's header, and then load data, checking the network first unless a subclass opts out.
 * onCreateView inflates the frame, adds the subclass layout from getLayoutResId into its content
 * area, and calls loadData or showErrorView; later calls reuse the cached rootView and detach it
 * from its old parent. showErrorView inflates an error stub on first use and wires a retry
 * listener that calls reloadIfConnected, which either reloads or shows the error again. screenName
 * tags this fragment's requests through getRequestTags.
 */
package vn.com.mimenix.clipvn.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.screen.register.ForgotPasswordFragment;
import vn.com.mimenix.clipvn.screen.register.NhacLoginFragment;
import vn.com.mimenix.clipvn.screen.register.RegisterFragment;
import vn.com.mimenix.clipvn.screen.register.RegisterPhoneFragment;
import vn.com.mimenix.clipvn.stub.StubHelper;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.f.request.RequestTags;

/**
 * Base fragment with error view and network aware data loading
 */
public abstract class BaseFragment extends Fragment implements RequestManagerOwner {
    public StubHelper presenter;
	public Context context;
    public NativeActivityBase activity;
    /**
     * The same activity, under the name the screens' helpers read.
     */
    public NativeActivityBase hostActivity;
    /**
     * Built once in onCreateView and kept across view recreations, so the content and loaded state
     * survive being detached and reattached.
     */
    public View rootView;
    /**
     * Null until showErrorView first inflates the error stub; RetryClickListener in this package
     * hides it directly.
     */
    View errorView;

    private TextView errorMessageView;
    /**
     * Used as the only tag in getRequestTags; it is a plain field separate from getScreenName, so
     * if a subclass never sets it the tag added is null.
     */
    public String screenName;
    
    @Override
	public RequestTags getRequestTags() {
	    // A new tag set is built on each call and holds only screenName.
	    RequestTags tags = new RequestTags();
	    tags.addTag(screenName);
        return tags;
    }
    /**
     * Shows a short toast only while the fragment is attached and the message is non-empty; null
     * or empty messages are dropped.
     */
    public void showToast(String messeage){
    	if (isAdded() && getActivity() != null) {
			if (messeage != null && !messeage.isEmpty()) {
		    	Toast.makeText(getActivity(), messeage, Toast.LENGTH_SHORT).show();
			}
		}
    }
    /**
     * Same guards as showToast, with the code as a prefix; for example code 404 and message "Not
     * found" show "404 - Not found".
     */
    public void showErrorToast(int errorCode, String messeage){
    	if (isAdded() && getActivity() != null) {
			if (messeage != null && !messeage.isEmpty()) {
		    	Toast.makeText(getActivity(), errorCode + " - " + messeage, Toast.LENGTH_SHORT).show();
			}
		}
    }
    /**
     * Casts on each call; returns null when detached and throws ClassCastException if the host is
     * not a NativeActivityBase.
     */
    public NativeActivityBase getNativeActivity(){
    	return ((NativeActivityBase)getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// When not attached, everything is skipped and rootView is returned as it stands, which is
    	// null on a first call.
    	if (isAdded()) {
			activity = (NativeActivityBase) getActivity();
			hostActivity = activity;
			// Stops early with no view if the host is already gone.
			if (activity == null) return null;
			AppEventsLogger.activateApp(getActivity());
			// Register, login and forgot password screens use the music header with a title
			if (this instanceof RegisterPhoneFragment || this instanceof RegisterFragment || this instanceof ForgotPasswordFragment || this instanceof NhacLoginFragment) {
				activity.applyMusicHeader();
				activity.setTitleText(getScreenName());
			} else {
				activity.applyVegaIdHeader();
			}
			// rootView is cached, so the frame is inflated and data loaded only on the first
			// onCreateView; later calls, such as returning from the back stack, reuse it without
			// reloading.
			if (rootView == null) {
				// Inflate all fragment container and fragment content
				rootView = inflater.inflate(R.layout.native_fragment_base, container, false);
				// Inflated with container for its layout params but not attached, then added to
				// the frame's fragment_content group.
				View fragmentContent = inflater.inflate(getLayoutResId(), container, false);
				ViewGroup fragmentContainer = rootView.findViewById(R.id.fragment_content);
				fragmentContainer.addView(fragmentContent);
				context = rootView.getContext();
				rootView.setClickable(isRootClickable());
				// Load data in fragment if needs
				if (requiresNetwork()) {
					// Refreshes the stored status before reading it, so the check reflects the
					// current connection.
					NativeNetworkStatusReceiver.updateNetworkStatus(getActivity());
					if (NativeNetworkStatusReceiver.isConnected()) {
						loadData();
					} else {
						// Null keeps whatever message the error layout already shows.
						showErrorView(null);
					}
				} else {
					loadData();
				}
			} else {
				// A view that already has a parent cannot be returned again, so it is removed from
				// the old container first; otherwise adding it would throw IllegalStateException.
				if (rootView.getParent() != null) {
					ViewGroup parent = (ViewGroup) rootView.getParent();
					parent.removeView(rootView);
				}
			}
		}
		Log.e("CURRENT FRAGMENT", this.getClass().getSimpleName());
		return rootView;
    }
    
    /**
     * Each time the screen comes back it hides progress and the keyboard, shows the screen name
     * and toolbar, and reapplies the same header choice as onCreateView; it reads the activity
     * field, so onCreateView must have run while attached.
     */
    public void onResume() {
        super.onResume();
        activity.hideProgress();
        AppUrlHelper.hideKeyboard(getNativeActivity());
        getNativeActivity().showMessage(getScreenName());
        ((NativeActivityBase)getActivity()).showToolbar();
		if (this instanceof RegisterPhoneFragment || this instanceof RegisterFragment || this instanceof ForgotPasswordFragment || this instanceof NhacLoginFragment) {
			((NativeActivityBase)getActivity()).applyMusicHeader();
			((NativeActivityBase)getActivity()).setTitleText(getScreenName());
		} else {
			((NativeActivityBase)getActivity()).applyVegaIdHeader();
		}
    }
    
    @Override
	public void onPause() {
    	super.onPause();
    }

    /**
     * Returns true if the fragment takes the new arguments itself
     */
    public boolean updateArguments(Bundle args) {
        // Declines by default, so ReplaceFragmentRunnable goes on to replace the fragment with a
        // new instance.
        return false;
    }

    /**
     * Loads data for fragment
     */
    protected abstract void loadData();

    /**
     * Returns layout source file ID of this fragment
     */
    protected abstract int getLayoutResId();

    /**
     * Returns screen name of this fragment
     */
    protected abstract String getScreenName();

    /**
     * Returns root view clickable state
     * True: clickable, False: not clickable
     */
    protected boolean isRootClickable() {
        return true;
    }

    /**
     * Returns network rely state
     * True: check network before loading data, show error view when not connected
     */
    protected boolean requiresNetwork() {
        return true;
    }
    
    /**
     * Message shown when data is reloaded after the network is connected
     */
    protected String getNetworkErrorMessage() {
        // Null by default, so reloadIfConnected shows no message unless a subclass overrides this.
        return null;
    }

    /**
     * Reload data if device connected to network
     */
    protected boolean reloadIfConnected() {
        // Detaches the retry listener so further taps do nothing until showErrorView wires a new
        // one.
        rootView.findViewById(R.id.bt_retry).setOnClickListener(null);
        NativeNetworkStatusReceiver.updateNetworkStatus(getActivity());
        if (NativeNetworkStatusReceiver.isConnected()) {
            if (!TextUtils.isEmpty(getNetworkErrorMessage())) {
                getNativeActivity().showMessage(getNetworkErrorMessage());
            }
            loadData();
            return true;
        }
        // Still offline: the error view is shown again with a fresh retry listener.
        showErrorView(null);
        return false;
    }

    /**
     * Shows error view and sets error message
     */
    protected void showErrorView(String message) {
        // The stub is inflated only once; later calls reuse errorView and errorMessageView.
        if (errorView == null) {
            ViewStub stub = null;
            // Only direct children of rootView are searched, so the stub must sit at the top level
            // of native_fragment_base.
            int count = ((ViewGroup) rootView).getChildCount();
            for (int i = 0; i < count; i++) {
                if (((ViewGroup) rootView).getChildAt(i).getId() == R.id.stub_load_data_error) {
                    stub = (ViewStub) ((ViewGroup) rootView).getChildAt(i);
                    break;
                }
            }
            // Without the stub the method returns and no error view appears.
            if (stub == null) return;
            stub.setLayoutResource(R.layout.native_load_data_error);
            stub.inflate();
            errorView = rootView.findViewById(R.id.fragment_load_error);
            errorMessageView = rootView.findViewById(R.id.tv_message_load_error);
        }
        // A new listener is attached on each call, replacing the one cleared by reloadIfConnected.
        rootView.findViewById(R.id.bt_retry).setOnClickListener(new RetryClickListener(this));
        errorView.setVisibility(View.VISIBLE);
        // A null or empty message keeps the previous text.
        if (!TextUtils.isEmpty(message)) {
            errorMessageView.setText(message);
        }
    }
}
