/*
 * Handles a failed image request by switching the owning NetworkImageView to its error drawable,
 * if one is set; the cacheable flag is kept alongside the view.
 */
package vn.com.mimenix.clipvn.voley.toolbox;

import vn.com.mimenix.clipvn.network.RequestError;

class NetworkImageErrorListener implements ImageLoader.ImageListener {
    final NetworkImageView imageView;
    final boolean cacheable;

    NetworkImageErrorListener(NetworkImageView imageView, boolean cacheable) {
        this.imageView = imageView;
        this.cacheable = cacheable;
    }

    @Override
    public void onError(RequestError error) {
        // A resource id of zero means no error image is set, so the view keeps whatever it was
        // showing.
        if (imageView.errorImageId != 0) {
            imageView.setImageResource(imageView.errorImageId);
        }
    }
}
