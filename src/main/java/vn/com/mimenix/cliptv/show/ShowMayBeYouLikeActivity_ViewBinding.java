/*
 * Connects ShowMayBeYouLikeActivity's close button to its onClose method and removes that
 * connection again. The constructor finds btn_close in the source view and installs a
 * DebouncingOnClickListener that calls target.onClose. unbind clears the target and detaches the
 * listener.
 */
package vn.com.mimenix.cliptv.show;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class ShowMayBeYouLikeActivity_ViewBinding implements Unbinder {
    private ShowMayBeYouLikeActivity target;

    private View closeView;

    public ShowMayBeYouLikeActivity_ViewBinding(final ShowMayBeYouLikeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        closeView.setOnClickListener(null);
        closeView = null;
    }
}
