/*
 * Butter Knife debouncing click listener that forwards a click to the fragment's clickBoxDevice.
 * The base class ignores repeat clicks until its posted re-enable runs, so a double tap calls it
 * once.
 */
package vn.com.mimenix.cliptv.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeviceBoxClickListener extends DebouncingOnClickListener {
    final AccountInfoFragment_ViewBinding binding;
    final AccountInfoFragment fragment;

    DeviceBoxClickListener(AccountInfoFragment_ViewBinding accountInfoFragment_ViewBinding, AccountInfoFragment accountInfoFragment) {
        this.binding = accountInfoFragment_ViewBinding;
        this.fragment = accountInfoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.clickBoxDevice();
    }
}
