/*
 * Warning screen for an account that has gone over its device limit. initView reads the card, the
 * error message and a JSON device list from the intent extras, fills up to four device rows and
 * starts in the over-device state. The two buttons move through ButtonState. In STATE_1, left
 * leads to the create-account question (STATE_3), and left there logs out and opens
 * WelcomeActivity. In STATE_1, right leads to the confirm question (STATE_4), and left there opens
 * FilmPlayerActivity with the card. Right in STATE_3 or STATE_4 goes back to STATE_1.
 */
package vn.com.mimenix.cliptv.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vn.vega.base.util.PreferenceUtil;
import com.vn.vega.net.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.DeviceObject;

public class DeviceNotAllowedWarningActivity extends BaseActivity {

    @BindView(R.id.txt_content)
    TextView tvContent;
    @BindView(R.id.btnRegisterNew)
    Button btnLeft;
    @BindView(R.id.btnRetry)
    Button btnRight;
    private String errorMessage;
    private String questionText;
    @BindView(R.id.tv_device1)
    TextView tvDevice1;
    @BindView(R.id.tv_device2)
    TextView tvDevice2;
    @BindView(R.id.tv_device3)
    TextView tvDevice3;
    @BindView(R.id.tv_device4)
    TextView tvDevice4;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    private ArrayList<DeviceObject> devices;
    private Card card;

    /**
     * Clears the stored user and posts a FINISH event. It then sends the logout request with
     * DeviceAccountCallback, opens WelcomeActivity and closes this screen. Both in-memory accounts
     * are cleared once the request, sent with the member, ends.
     */
    private void logoutAndGoToWelcome() {
        // Reset the stored user
        PreferenceUtil.putString(this, "vega_user", null);
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.FINISH));
        ClipApplication.isCrashReportingEnabled = true;

        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        // doOnTerminate runs whether the logout call completes or fails.
        request.setRequest(endPoints.logOut().doOnTerminate(() -> {
            ClipApplication.account = null;
            ClipApplication.sdkAccount = null;
        }));
        request.setCallback(new DeviceAccountCallback(this));
        request.setContext(this);
        request.execute();

        // Open WelcomeActivity
        Intent intent = new Intent(this, WelcomeActivity.class);
        // Clear Back Stack
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The CLEAR_TASK and NEW_TASK flags start WelcomeActivity in a fresh task, so the user
        // cannot go back to the screens before it.
        startActivity(intent);
        finish();
    }

    // Over-device state
    private void showOverDeviceState() {
        // Device rows are visible only in this state; the two question states hide them.
        setDeviceListVisible(true);
        state = ButtonState.STATE_1;
        tvContent.setText(getString(R.string.over_device_label));
        btnLeft.setText(getString(R.string.text_register_new));
        btnRight.setText(getString(R.string.txt_retry));
    }

    // Confirm/cancel state
    private void showConfirmState() {
        setDeviceListVisible(false);
        // questionText is overwritten here; the over-device state shows a fixed label and does not
        // read it.
        questionText = getString(R.string.text_question_device_2);
        state = ButtonState.STATE_4;
        tvContent.setText(questionText);
        btnLeft.setText(getString(R.string.confirm));
        btnRight.setText(getString(R.string.cancel));
    }

    // Create-new-account/cancel state
    private void showCreateAccountState() {
        setDeviceListVisible(false);
        questionText = getString(R.string.text_question_device_3);
        state = ButtonState.STATE_3;
        tvContent.setText(questionText);
        btnLeft.setText(getString(R.string.text_create_new_acc));
        btnRight.setText(getString(R.string.cancel));
    }

    /**
     * Fills at most four rows, each as "device - content_name". Extra entries are ignored, and a
     * null entry leaves its row's layout text as it was. For a two-item list, rows 1 and 2 are set
     * and rows 3 and 4 are left untouched.
     */
    private void showDeviceList() {
        // Gson returns null when the data extra is null, so devices can be null here despite the
        // empty list set in initView.
        if (devices == null) {
            return;
        }
        if (devices.size() == 0) {
            return;
        }
        if (devices.size() >= 1 && devices.get(0) != null) {
            tvDevice1.setText(devices.get(0).getDevice() + " - " + devices.get(0).getContent_name());
        }
        if (devices.size() >= 2 && devices.get(1) != null) {
            tvDevice2.setText(devices.get(1).getDevice() + " - " + devices.get(1).getContent_name());
        }
        if (devices.size() >= 3 && devices.get(2) != null) {
            tvDevice3.setText(devices.get(2).getDevice() + " - " + devices.get(2).getContent_name());
        }
        if (devices.size() >= 4 && devices.get(3) != null) {
            tvDevice4.setText(devices.get(3).getDevice() + " - " + devices.get(3).getContent_name());
        }
    }

    /**
     * Button modes read by both click handlers; the shown transitions set STATE_1, STATE_3 and
     * STATE_4.
     */
    enum ButtonState {
        STATE_1, STATE_2, STATE_3, STATE_4
    }

    /**
     * Starts at STATE_1, and initView sets it to STATE_1 again through showOverDeviceState.
     */
    ButtonState state = ButtonState.STATE_1;

    /**
     * The left button acts on the current state. STATE_1 moves to the create-account question and
     * STATE_2 returns to the device list. STATE_4 confirms playback, and any other state (STATE_3
     * in the shown flow) logs out.
     */
    @OnClick(R.id.btnRegisterNew)
    public void btnLeftClick() {
        if (state == ButtonState.STATE_1) {
            showCreateAccountState();
        } else if (state == ButtonState.STATE_2) {
            showOverDeviceState();
        } else if (state == ButtonState.STATE_4) {
            // Without a card the confirm click does nothing and the screen stays in STATE_4.
            if (card == null) {
                return;
            }
            Intent intent = new Intent(this, FilmPlayerActivity.class);
            Bundle bundle = new Bundle();
            // The card read from CARD_OBJECT is passed on under the key BUNDER_CARD.
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            logoutAndGoToWelcome();
        }
    }

    /**
     * Right button: in STATE_1 it moves to the confirm question. In STATE_3 and STATE_4 (cancel) it
     * returns to the over-device list.
     */
    @OnClick(R.id.btnRetry)
    public void btnRightClick() {
        if (state == ButtonState.STATE_1) {
            showConfirmState();
        } else if (state == ButtonState.STATE_2) {
            showOverDeviceState();
        } else {
            showOverDeviceState();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_not_allowed_warning;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts with an empty list so devices is non-null when the intent has no extras.
        devices = new ArrayList<>();
        btnBack.setOnClickListener(new DeviceWarningClickListener(this));
        // card stays null when there are no extras, which makes the confirm button do nothing.
        if (getIntent().getExtras() != null) {
            card = (Card) getIntent().getExtras().getSerializable("CARD_OBJECT");
        }
        // Hide the status bar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Below Jelly Bean, the window flag hides the status bar. From Jelly Bean on, the
            // decor view's system UI flag is used.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            errorMessage = extras.getString("MESSAGE_ERROR");
            // questionText starts as the error message until a question state replaces it.
            questionText = errorMessage;
            String data = extras.getString(BundleKeys.data);
            // Gson needs the full generic list type from DeviceListTypeToken to build DeviceObject
            // elements, not untyped maps.
            Type type = new DeviceListTypeToken(this).getType();
            devices = new Gson().fromJson(data, type);
            showDeviceList();
        }
        // Runs whether or not extras were present, setting STATE_1, the label and the button texts
        // last.
        showOverDeviceState();
    }

    /**
     * GONE takes the rows out of the layout, so the question text can use their space.
     */
    private void setDeviceListVisible(boolean visible) {
        if (visible) {
            tvDevice1.setVisibility(View.VISIBLE);
            tvDevice2.setVisibility(View.VISIBLE);
            tvDevice3.setVisibility(View.VISIBLE);
            tvDevice4.setVisibility(View.VISIBLE);
        } else {
            tvDevice1.setVisibility(View.GONE);
            tvDevice2.setVisibility(View.GONE);
            tvDevice3.setVisibility(View.GONE);
            tvDevice4.setVisibility(View.GONE);
        }
    }
}
