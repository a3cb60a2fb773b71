package vn.com.mimenix.projectbase.util;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/**
 * The image loader's decoder; the flag turns on its debug log.
 */
public class ImageCacheConfig extends BaseImageDecoder {
    public ImageCacheConfig(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
