/*
 * Shows the result of a successful payment. On creation it reloads the profile, so AccountCallback
 * can write the package and expiry into tvMessage, and it attaches BackHomeListener to the home
 * button. Leaving by the back key or the home button does the same three things: another reload, a
 * home-page menu event and closing.
 */
package vn.com.mimenix.cliptv.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.events.MenuEvent;
import vn.com.mimenix.cliptv.home.a.ClipCategoryItem;
import vn.com.mimenix.cliptv.home.viewholder.ItemClipCategoryContent;

public class DialogPaymentSuccessActivity extends BaseActivity {
    @BindView(R.id.btnBackHome)
    Button btnBackHome;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    private View.OnClickListener homeClickListener = new BackHomeListener(this);

    // Reloads the profile; the callback shows the purchased package in the message.
    final void fetchAccount() {
        HttpRequest.ApiRequest mApiRequest = new HttpRequest.ApiRequest();
        mApiRequest.setRequest(apiService.profile());
        mApiRequest.setCallback(new AccountCallback(this));
        mApiRequest.setContext(this);
        mApiRequest.execute();
    }

    @Override
    public void onBackPressed() {
        // The request is started before super.onBackPressed closes the screen, so its callback can
        // still update ClipApplication.account afterwards.
        fetchAccount();
        ClipCategoryItem itemMenu = new ClipCategoryItem();
        itemMenu.setTitle(getString(R.string.home));
        itemMenu.setContentType(ItemClipCategoryContent.ClipCategoryType.HOME_PAGE);
        sendEvent(new MenuEvent(MenuEvent.MenuEventType.CLICK_ITEM_MENU, itemMenu));
        super.onBackPressed();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_payment_success_activity;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        // Until the reply arrives, tvMessage shows its layout text, and it is hidden if the
        // request fails.
        fetchAccount();
        btnBackHome.setOnClickListener(homeClickListener);
    }
}
