/*
 * Declares an image-loading interface: a listener type that takes request errors through
 * ApiResponse.ErrorListener, a container type, and a get call that takes a URL, a listener and a
 * maximum width and height.
 */
package vn.com.mimenix.clipvn.voley.toolbox;

import vn.com.mimenix.clipvn.network.ApiResponse;

public class ImageLoader {
    public interface ImageListener extends ApiResponse.ErrorListener {
    }

    public class ImageContainer {
        public void a() {
            throw null;
        }

        public String b() {
            throw null;
        }
    }

    public ImageContainer get(String url, ImageListener listener, int maxWidth, int maxHeight) {
        throw null;
    }
}
