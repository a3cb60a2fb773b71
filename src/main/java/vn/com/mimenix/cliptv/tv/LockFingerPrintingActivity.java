/*
 * Shows a message from the MESSAGE_FingerPrinting extra in one of two text views chosen by screen
 * size. It locks the orientation on each start: landscape on large screens, portrait otherwise.
 * The close button is handled by LockFingerPrintingCloseListener.
 */
package vn.com.mimenix.cliptv.tv;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;

public class LockFingerPrintingActivity extends BaseActivity {
  @BindView(R.id.btn_close) ImageView btnClose;
  @BindView(R.id.tv_mess) TextView tv_mess;
  @BindView(R.id.tv_mess_tablet) TextView tv_mess_tablet;

    /**
     * Lets the base class handle back first, then calls finish as well.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override protected int getLayoutId() {
        return R.layout.lock_finger_printing_activity;
    }

  /**
   * The bound view fields are used right after super.onCreate, so binding must be done by then.
   * With no extras the message step is skipped. On a large screen the tablet view shows the text
   * and the phone view is hidden, and the reverse otherwise.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        Bundle bundle=getIntent().getExtras();

        if(null!=bundle)
        {
          String mess=bundle.getString("MESSAGE_FingerPrinting");
          if (!ClipApplication.getInstance().isLargeScreen()){
            tv_mess.setVisibility(View.VISIBLE);
            tv_mess_tablet.setVisibility(View.GONE);
            tv_mess.setText(mess);
          }else{
            tv_mess.setVisibility(View.GONE);
            tv_mess_tablet.setVisibility(View.VISIBLE);
            tv_mess_tablet.setText(mess);
          }

        }
        btnClose.setOnClickListener(new LockFingerPrintingCloseListener(this));
  }

    /**
     * Runs on every start, so the orientation lock is applied again whenever the activity returns
     * to the foreground.
     */
    @Override
    public void onStart() {
        super.onStart();
        // lock orientation
        if (ClipApplication.getInstance().isLargeScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


}
