/*
 * Click handler on ExtensionPackageFragmnet that finishes the host activity, closing the extension
 * prompt with the activity.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.view.View;

class ExtensionCloseClickListener implements View.OnClickListener {
    final ExtensionPackageFragmnet fragment;

    ExtensionCloseClickListener(ExtensionPackageFragmnet extensionPackageFragmnet) {
        fragment = extensionPackageFragmnet;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
