package vn.com.mimenix.clipvn.voley.toolbox;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view that shows errorImageId when its image fails to load.
 */
public class NetworkImageView extends ImageView {
    int errorImageId;

    public NetworkImageView(Context context) {
        super(context);
    }
}
