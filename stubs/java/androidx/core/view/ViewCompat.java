// Stand-in for androidx.core.view.ViewCompat (androidx is not served; flexbox calls it): the platform's own answer.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
