/*
 * Shows the device ID, the app's version name and the stored push registration ID, each read once
 * when the views are built. initViews(Bundle) pushes a title onto the HomeActivity, fills the text
 * views, then attaches tap handlers to the device ID and token rows. onResume shows the activity's
 * close button. onDestroyView pops the title and hides the button again, so each push is matched
 * by a pop.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vn.vega.base.util.PackageInfoUtil;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.projectbase.gcm.RegistrationStore;
import vn.com.mimenix.projectbase.util.DeviceInfo;

public class DeviceInfoFragment extends BaseFragment {

    private TextView versionText;

    private LinearLayout tokenNotifyLayout;
    private LinearLayout deviceIdLayout;

    TextView tokenNotifyText;
    TextView deviceIdText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infor_device;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Returns early when the fragment is not attached, because getString and getActivity below
        // need a host activity.
        if (!isAdded()) return;
        super.initViews(savedInstanceState);
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).pushTitle(getString(R.string.info_device));
        }
        // The no-argument overload must run before setClickListeners, which uses the two layouts
        // it looks up.
        initViews();
        setClickListeners();
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).popTitle();
        }
        ((HomeActivity)getActivity()).setCloseVisible(false);
        super.onDestroyView();
    }

    private void initViews() {
        deviceIdLayout = rootView.findViewById(R.id.linear_device_id);
        tokenNotifyLayout = rootView.findViewById(R.id.linear_token_notify);
        deviceIdText = rootView.findViewById(R.id.device_id);
        tokenNotifyText = rootView.findViewById(R.id.token_notify);
        versionText = rootView.findViewById(R.id.version);

        String device_id = DeviceInfo.getDeviceId(getActivity());
        deviceIdText.setText(device_id);

        String version = PackageInfoUtil.getVersionName(getActivity(), getActivity().getPackageName());
        // Only versionText is null-checked; the other views are used as found. A version name of
        // "2.1" is shown as "v2.1".
        if (versionText != null) {
            versionText.setText("v" + version);
        }

        tokenNotifyText.setText(RegistrationStore.getRegistrationId(getActivity()));
    }

    private void setClickListeners() {
        // Handlers are set on the whole rows, so tapping anywhere in a row triggers them; each
        // handler receives this fragment.
        deviceIdLayout.setOnClickListener(new CopyClickHandler(this));
        tokenNotifyLayout.setOnClickListener(new TokenCopyClickHandler(this));
    }
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)getActivity()).setCloseVisible(true);
    }
}
