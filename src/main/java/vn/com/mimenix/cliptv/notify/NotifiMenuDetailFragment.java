/*
 * Shows the body of one notification. initViews reads the id from the arguments and calls
 * loadNotifyDetail, and NotifyDetailCallback writes the HTML description into tv_conten_noti.
 */
package vn.com.mimenix.cliptv.notify;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;

public class NotifiMenuDetailFragment extends BaseFragment {
    private int notifiMenuId;
    /**
     * Package-private so NotifyDetailCallback can set its text.
     */
    @BindView(R.id.tv_conten_noti)
    TextView tv_conten_noti;

    private void loadNotifyDetail(int notifiMenuId) {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setCall(endPoints.getNotifyInfo(notifiMenuId));
        request.setCallback(new NotifyDetailCallback(this));
        // The request is attached to this fragment and tagged with the same "get_list" tag as the
        // list requests.
        request.attach(this);
        request.setTag("get_list");
        request.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notifi_menu_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // NotifiMenuFragment stores the id with putFloat, so it is read back as a float and cast
        // to int. Ids up to 16,777,216 survive that round trip exactly. Arguments must be present.
        notifiMenuId = (int) getArguments().getFloat("EVENT_NOTIFI_MENU");
        loadNotifyDetail(notifiMenuId);
    }

}
