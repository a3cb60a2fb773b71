/*
 * Image-loader listener that blurs the target view in place with the Blurry library (radius 25,
 * sampling 2, run asynchronously). It does this whenever a load is cancelled, fails or completes.
 * The three handlers are identical, so a failed or cancelled load still blurs whatever the view
 * already shows. Nothing happens when loading starts.
 */
package vn.com.mimenix.clipvn.screen;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class BlurImageLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final VegaIDFragmentAccountController controller;

    BlurImageLoadingListener(VegaIDFragmentAccountController vegaIDFragmentAccountController) {
        this.controller = vegaIDFragmentAccountController;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Skipped when the controller's fragment has no activity, for example after it has
        // detached, because Blurry is built from that activity as its context.
        if (this.controller.getActivity() != null) {
            jp.wasabeef.blurry.Blurry.Composer blurryConfig = jp.wasabeef.blurry.Blurry.with(this.controller.getActivity());
            blurryConfig.radius(25);
            blurryConfig.sampling(2);
            blurryConfig.async();
            // The view's current look is captured and the blurred result is drawn back into the
            // same view. The cast assumes the loader passes an ImageView; any other view type
            // throws ClassCastException.
            blurryConfig.capture(view).into((ImageView) view);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        if (this.controller.getActivity() != null) {
            jp.wasabeef.blurry.Blurry.Composer blurryConfig = jp.wasabeef.blurry.Blurry.with(this.controller.getActivity());
            blurryConfig.radius(25);
            blurryConfig.sampling(2);
            blurryConfig.async();
            blurryConfig.capture(view).into((ImageView) view);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (this.controller.getActivity() != null) {
            jp.wasabeef.blurry.Blurry.Composer blurryConfig = jp.wasabeef.blurry.Blurry.with(this.controller.getActivity());
            blurryConfig.radius(25);
            blurryConfig.sampling(2);
            blurryConfig.async();
            blurryConfig.capture(view).into((ImageView) view);
        }
    }
}
