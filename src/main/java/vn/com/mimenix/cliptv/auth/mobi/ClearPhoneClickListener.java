/*
 * Click handler built for LoginFragment's generated view binding that asks the fragment to clear
 * the phone text; ButterKnife's DebouncingOnClickListener drops a click that comes too soon after
 * another.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearPhoneClickListener extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    ClearPhoneClickListener(LoginFragment_ViewBinding loginFragment_viewBinding, LoginFragment loginFragment) {
        super();
        this.binding = loginFragment_viewBinding;
        this.fragment = loginFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickClearTextPhone();
    }
}
