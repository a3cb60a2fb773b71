package vn.com.mimenix.projectbase.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal-Image-Loader display options: memory and disk cached, with the given image (0 for
 * none) while loading, on error and for an empty URL.
 */
public class ImageOptionsUtil {
    public static DisplayImageOptions getOptions(int placeholderRes, Context context) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageOnFail(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public static DisplayImageOptions getDisplayOptions(int placeholderRes, Context context) {
        return getOptions(placeholderRes, context);
    }
}
