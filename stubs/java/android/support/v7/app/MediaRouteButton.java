// Stand-in for the support library's media route button (android.support.v7.app.MediaRouteButton, mediarouter-v7 is not served).
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The cast button. CastButtonFactory enables it only while cast devices are found. */
public class MediaRouteButton extends View {

    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
