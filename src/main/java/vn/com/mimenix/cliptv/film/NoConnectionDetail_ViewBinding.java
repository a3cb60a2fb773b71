/*
 * Connects the retry and back buttons of a NoConnectionDetail layout to listener objects that
 * receive both this binding and the fragment, and keeps the two views so unbind can detach them.
 * findRequiredView throws if either id is missing from the layout. unbind may run only once: it
 * clears the target, and a second call throws IllegalStateException.
 */
package vn.com.mimenix.cliptv.film;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class NoConnectionDetail_ViewBinding implements Unbinder {
    private NoConnectionDetail target;

    private View retryButton;
    private View backButton;

    public NoConnectionDetail_ViewBinding(final NoConnectionDetail target, View source) {
        this.target = target;

        View view;
        // The description text names the bound method and is used only in the error raised when
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retryClick'");
        retryButton = view;
        view.setOnClickListener(new NoConnectionRetryListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'backClick'");
        backButton = view;
        view.setOnClickListener(new NoConnectionBackListener(this, target));
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        retryButton.setOnClickListener(null);
        retryButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
