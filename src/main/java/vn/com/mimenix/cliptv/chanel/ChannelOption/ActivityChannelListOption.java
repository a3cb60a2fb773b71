/*
 * Hosts the live-channel list option screen and closes it either from its close button or when a
 * back-click event arrives through the event stream.
 */
package vn.com.mimenix.cliptv.chanel.ChannelOption;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.events.ClickEvent;

public class ActivityChannelListOption extends BaseActivity {

    @BindView(R.id.btn_close)
    ImageView btn_close;

    @Override
    protected int getLayoutId() {
        return R.layout.activitychannellistoption;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btn_close.setOnClickListener(new ActivityCloseListener(this));
    }

    @Override
    public void onEvent(Object event) {
        // Base handling runs first so other event types still get their usual treatment.
        super.onEvent(event);
        if (event instanceof ClickEvent){
            ClickEvent clickEvent=(ClickEvent)event;
            // The option listeners post BACK_CLICK right after a choice is made, so this closes
            // the screen once the user picks an option.
            if (clickEvent.getType()== ClickEvent.ClickEventType.BACK_CLICK){
                finish();
            }
        }
    }


}
