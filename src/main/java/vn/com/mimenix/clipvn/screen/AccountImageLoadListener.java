package vn.com.mimenix.clipvn.screen;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only the two-argument a(...) shows the avatar progress. The other three callbacks all hide it,
 * so whichever of them runs ends the spinner.
 */
class AccountImageLoadListener implements c.c.a.b.f.a_2 {
    final VegaIDFragmentAccountController controller;

    AccountImageLoadListener(VegaIDFragmentAccountController controller) {
        this.controller = controller;
    }

    @Override
    public void a(String uri, View view) {
        controller.avatarProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(String uri, View view) {
        controller.avatarProgress.setVisibility(View.GONE);
    }

    @Override
    public void a(String uri, View view, c.c.a.b.a.b_2 reason) {
        controller.avatarProgress.setVisibility(View.GONE);
    }

    @Override
    public void a(String uri, View view, Bitmap bitmap) {
        controller.avatarProgress.setVisibility(View.GONE);
    }
}
