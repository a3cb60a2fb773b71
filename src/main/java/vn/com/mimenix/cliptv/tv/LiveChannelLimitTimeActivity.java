/*
 * Shows a notice for a live channel whose viewing time is limited. It displays the message passed
 * in the MESSAGE_ERROR extra and hands the back button to LiveChannelLimitTimeCloseListener.
 */
package vn.com.mimenix.cliptv.tv;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;

public class LiveChannelLimitTimeActivity extends BaseActivity {

  @BindView(R.id.turn_back) Button btnBack;
  @BindView(R.id.tv_mess) TextView tv_mess;
    @Override protected int getLayoutId() {
        return R.layout.livechannel_limit_time_activity;
    }

    @Override
  protected void onViewReady(Bundle savedInstanceState) {
    super.onViewReady(savedInstanceState);
      // The extras bundle and the MESSAGE_ERROR key must be present. getExtras returns null when
      // there are no extras, and getString returns null for a missing key; either makes the calls
      // below throw. An empty message leaves the layout's own text in place.
      Intent intent = getIntent();
      if (null != intent) {
          Bundle bundle = getIntent().getExtras();
          String mess = bundle.getString("MESSAGE_ERROR");
          if (!mess.isEmpty()){
            tv_mess.setText(mess);
          }
      }

      btnBack.setOnClickListener(new LiveChannelLimitTimeCloseListener(this));
  }

}
