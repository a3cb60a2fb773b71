/*
 * Coupon entry screen. The user types a code, and the confirm button or a keyboard action
 * validates it and then sends a checkCoupon request. CouponRequestCallback handles the reply: it
 * shows the server message and may go home. The type argument decides whether the cancel button
 * shows and whether a successful check leaves for home. Listeners are created with the fragment
 * and attached in initViews, while the view fields are filled by the ButterKnife binding. On each
 * resume the host activity, home or auth, is given the button and text field.
 */
package vn.com.mimenix.cliptv.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.home.HomeActivity;

public class CouponFragment extends BaseFragment {
    @BindView(R.id.et_coupon)
    EditText etCoupon;

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnContinue;

    /**
     * Text captured by validateCoupon. submitCoupon sends this value, so validation must run
     * before submission.
     */
    private String coupon;

    /**
     * Screen origin flag read from the arguments in initViews. The request callback compares it
     * with the login value.
     */
    String type;

    private TextView.OnEditorActionListener editorListener = new CouponEditorActionListener(this);

    private View.OnClickListener backListener = new CouponBackClickListener(this);
    private View.OnClickListener continueListener = new CouponContinueClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_fragment;
    }

    final void submitCoupon() {
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();

        apiRequest.setRequestBody(apiService.checkCoupon(coupon));
        apiRequest.setCallback(new CouponRequestCallback(this));
        apiRequest.setTag(this);
        apiRequest.execute();
    }

    final void navigateHome() {
        // A detached fragment has no activity, so nothing happens then.
        if(getActivity() == null) return;
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtras(new Bundle());
        startActivity(intent);
        // The host activity is finished after home starts, so it is not left underneath the home
        // screen.
        getActivity().finish();
    }

    private void updateHostActivity() {
        ArrayList<View> views = new ArrayList<>();
        views.add(btnContinue);
        views.add(etCoupon);

        // Only home and auth hosts receive the views; any other host is left unchanged.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).clearImageCache();
            ((HomeActivity) getActivity()).setTouchViews(views);
        }

        if (getActivity() instanceof AuthActivity) {
            ((AuthActivity) getActivity()).clearImageCache();
            ((AuthActivity) getActivity()).setViews(views);
        }
    }

    final boolean validateCoupon() {
        coupon = etCoupon.getText().toString();
        // An empty field shows a toast and moves focus back to the field. Text made only of spaces
        // passes, because it is not trimmed.
        if (coupon.isEmpty()) {
            showToast(getString(R.string.coupon_empty));
            etCoupon.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof AuthActivity) {
            ((AuthActivity) getActivity()).setBackVisible(false);
            ((AuthActivity) getActivity()).setTitle(getActivity().getString(R.string.coupon));
        }

        // Runs on every resume, so the host is given the current views again each time.
        updateHostActivity();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The arguments bundle must exist and hold this flag. If either is missing, the call below
        // throws a NullPointerException.
        type = getArguments().getString(BundleKeys.showCouponScreenFlag);

        // A value that matches neither flag leaves the cancel button at the visibility set in the
        // layout.
        if (type.equals(BundleKeys.showCouponFromLogin)) {
            btnCancel.setVisibility(View.VISIBLE);
        } else if (type.equals(BundleKeys.showCouponFromMenu)) {
            btnCancel.setVisibility(View.GONE);
        }

        btnContinue.setOnClickListener(continueListener);
        btnCancel.setOnClickListener(backListener);
        etCoupon.setOnEditorActionListener(editorListener);
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);

        // The back event from the host goes through the same home navigation as the cancel button.
        if(event instanceof ClickEvent && ((ClickEvent) event).getType() == ClickEvent.ClickEventType.BACK_FROM_CUPPON_SCREEN) {
            navigateHome();
        }
    }
}
