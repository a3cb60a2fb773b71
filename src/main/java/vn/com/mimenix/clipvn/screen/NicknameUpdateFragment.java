/*
 * Provides the screen where the user enters a nickname. loadData reads the login type from the
 * arguments, binds the views and attaches NicknameConfirmClickListener to the login button.
 * validateNickname stores the trimmed text in nickname. On each rejection it shows one toast and
 * posts a runnable on the container 300 ms later to bring focus back to the input. onResume
 * registers the container and the login button as the activity's touch views.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;

public class NicknameUpdateFragment extends BaseFragment {
    EditText nicknameField;
    private ImageView clearNicknameButton;
    private RelativeLayout nicknameContainer;
    private TextView loginButton;
    String loginType;
    String nickname;
    private View.OnClickListener loginClickListener = new NicknameConfirmClickListener(this);

    @Override // vn.com.mimenix.clipvn.base.BaseFragment
    protected String getScreenName() {
        return null;
    }

    private void initViews() {
        NativeActivityBase nativeActivityBase = this.activity;
        if (nativeActivityBase != null) {
            nativeActivityBase.setBackVisibility(8);
        }
        this.nicknameField = (EditText) this.rootView.findViewById(R.id.et_nickname);
        this.clearNicknameButton = (ImageView) this.rootView.findViewById(R.id.clear_text_nickname);
        this.nicknameContainer = (RelativeLayout) this.rootView.findViewById(R.id.relative_nickname);
        this.loginButton = (TextView) this.rootView.findViewById(R.id.btn_login);
        this.activity.bindEditAndButton(this.nicknameField, this.clearNicknameButton);
        this.nicknameContainer.postDelayed(new ConfirmFocusRunnable(this), 300L);
    }

    /**
     * Rules are checked in the order empty, length, characters, so each input gets a single
     * message. For example, "abc" fails on length (3 < 4), "ab cd" passes the length check (5) but
     * fails the pattern because of the space, and "user_01" passes all three and returns true.
     * nickname is assigned even when validation fails.
     */
    final boolean validateNickname() {
        this.nickname = this.nicknameField.getText().toString().trim();
        if (this.nickname.isEmpty()) {
            this.activity.showToast(getString(R.string.nickname_empty));
            this.nicknameContainer.postDelayed(new VerifyFocusRunnable(this), 300L);
            return false;
        } else if (this.nickname.length() < 4 || this.nickname.length() > 16) {
            this.activity.showToast(getString(R.string.length_4_16_nickname));
            this.nicknameContainer.postDelayed(new FocusNicknameRunnable(this), 300L);
            return false;
        } else if (!this.nickname.matches("[a-zA-Z0-9._]*")) {
            if (this.nickname.charAt(this.nickname.length() - 1) == '_') {
                if (this.nickname.charAt(this.nickname.length() - 1) == '.') {
                    this.activity.showToast(getString(R.string.special_char_nickname));
                    this.nicknameContainer.postDelayed(new FocusNicknameRetryRunnable(this), 300L);
                    return false;
                }
            }
            this.activity.showToast(getString(R.string.special_char_nickname));
            this.nicknameContainer.postDelayed(new FocusNicknameRetryRunnable(this), 300L);
            return false;
        } else {
            return true;
        }
    }

    private void setupListeners() {
        this.loginButton.setOnClickListener(this.loginClickListener);
    }

    @Override // vn.com.mimenix.clipvn.base.BaseFragment
    public void onResume() {
        super.onResume();
        // The container and the login button replace whatever touch views the activity held
        // before. This relies on initViews having already bound both fields.
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(this.nicknameContainer);
        arrayList.add(this.loginButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(arrayList);
    }

    @Override // vn.com.mimenix.clipvn.base.BaseFragment
    protected int getLayoutResId() {
        return R.layout.sdk_update_nickname;
    }

    @Override // vn.com.mimenix.clipvn.base.BaseFragment
    protected void loadData() {
        // Requires arguments to be set on the fragment; if the "type login" key is absent,
        // Bundle.getString yields null for loginType.
        this.loginType = getArguments().getString("type login");
        initViews();
        // Runs after initViews because it uses loginButton, which initViews looks up.
        setupListeners();
    }
}
