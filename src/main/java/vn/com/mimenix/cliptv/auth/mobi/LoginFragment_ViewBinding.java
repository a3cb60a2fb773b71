/*
 * ButterKnife-style view binder for LoginFragment. The constructor looks up each bound field by id
 * in the root view, checks its type and fails with a message naming the field if it is missing. It
 * also routes clicks on the clear button to onClickClearTextPhone through a debouncing listener.
 * unbind nulls those fields and detaches that listener, and a second call throws. The phone input
 * and icons are not bound here, since LoginFragment finds them itself.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which marks the bindings as cleared.
     */
    private LoginFragment target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View viewClearTextPhone;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", ImageView.class);
        // A single lookup serves both the field and the click handler, so the message names both.
        view = Utils.findRequiredView(source, R.id.btn_clear_text_phone, "field 'btnClearPhone' and method 'onClickClearTextPhone'");
        target.btnClearPhone = Utils.castView(view, R.id.btn_clear_text_phone, "field 'btnClearPhone'", ImageView.class);
        viewClearTextPhone = view;
        // The debouncing listener drops extra clicks that arrive before its reset runs on the main
        // loop, so a fast double tap clears only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearTextPhone();
            }
        });
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'tvIntro'", TextView.class);
        target.etCoupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'etCoupon'", EditText.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
        target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'layoutCoupon'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A repeated unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnContinue = null;
        target.btnClearPhone = null;
        target.tvError = null;
        target.tvIntro = null;
        target.etCoupon = null;
        target.footer = null;
        target.layoutCoupon = null;

        // Removing the listener drops the click handler's reference to the fragment.
        viewClearTextPhone.setOnClickListener(null);
        viewClearTextPhone = null;
    }
}
