/*
 * Close handler for the cancel result screen; how far it unwinds the fragment back stack depends
 * on whether the screen was given arguments.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.view.View;

class CloseConfirmListener implements View.OnClickListener {
    final CloseConfirmCancelFragment fragment;

    CloseConfirmListener(CloseConfirmCancelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without arguments, exactly one back-stack entry is popped.
        if (fragment.getArguments() == null) {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
            return;
        }

        if (fragment.getActivity() == null)
            return;

        int count = fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount();
        // With arguments, a stack of 0 or 1 entries is left as it is; with 3 entries, the loop
        // calls popBackStack 3 times.
        if (count <= 1)
            return;

        // Pop every entry of the back stack
        for (int i = count - 1; i >= 0; i--)
            fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
