package vn.com.mimenix.clipvn.screen;

import android.graphics.Bitmap;
import android.view.View;

/**
 * avatarProgress is visible only between the two-argument a, which shows it, and b or either
 * three-argument a, which hide it.
 */
class ImageLoadProgressListener implements c.c.a.b.f.a_2 {
    final AccountHeaderController owner;

    ImageLoadProgressListener(AccountHeaderController accountHeaderController) {
        owner = accountHeaderController;
    }

    @Override
    public void a(String str, View view) {
        owner.avatarProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(String str, View view) {
        owner.avatarProgress.setVisibility(View.GONE);
    }

    @Override
    public void a(String str, View view, c.c.a.b.a.b_2 failure) {
        owner.avatarProgress.setVisibility(View.GONE);
    }

    @Override
    public void a(String str, View view, Bitmap bitmap) {
        owner.avatarProgress.setVisibility(View.GONE);
    }
}
