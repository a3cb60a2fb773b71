package vn.com.mimenix.clipvn.screen;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * The second, third and fourth callbacks all apply the same settings to the view, so its result
 * looks the same whether or not loading succeeded. The first callback does nothing.
 */
class BlurImageLoadingListener implements c.c.a.b.f.a_2 {
    final VegaIDFragmentAccountController controller;

    BlurImageLoadingListener(VegaIDFragmentAccountController vegaIDFragmentAccountController) {
        this.controller = vegaIDFragmentAccountController;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void b(String imageUri, View view) {
        // Skipped once the controller has no activity. The cast throws if the view is not an
        // ImageView.
        if (this.controller.getActivity() != null) {
            d.a.a.a_2.a_3 blurryConfig = d.a.a.a_2.a(this.controller.getActivity());
            blurryConfig.a(25);
            blurryConfig.b(2);
            blurryConfig.a();
            blurryConfig.a(view).a((ImageView) view);
        }
    }

    @Override
    public void a(String imageUri, View view, c.c.a.b.a.b_2 failReason) {
        if (this.controller.getActivity() != null) {
            d.a.a.a_2.a_3 blurryConfig = d.a.a.a_2.a(this.controller.getActivity());
            blurryConfig.a(25);
            blurryConfig.b(2);
            blurryConfig.a();
            blurryConfig.a(view).a((ImageView) view);
        }
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        if (this.controller.getActivity() != null) {
            d.a.a.a_2.a_3 blurryConfig = d.a.a.a_2.a(this.controller.getActivity());
            blurryConfig.a(25);
            blurryConfig.b(2);
            blurryConfig.a();
            blurryConfig.a(view).a((ImageView) view);
        }
    }
}
