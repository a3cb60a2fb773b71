/*
 * Click handler that does nothing when tapped; ExtensionPackageFragmnet binds it to its
 * change-package button.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ExtensionPackageFragmnet fragment;

    NoOpClickListener(ExtensionPackageFragmnet extensionPackageFragmnet) {
        fragment = extensionPackageFragmnet;
    }

    @Override
    public void onClick(View v) {
    }
}
