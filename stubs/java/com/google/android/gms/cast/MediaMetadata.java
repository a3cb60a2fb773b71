// Stand-in for the Cast media metadata (com.google.android.gms.cast.MediaMetadata).
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

/** Title and other fields by key, and images, of one media item. */
public class MediaMetadata {
    private final int mediaType;
    private final Bundle fields = new Bundle();
    private final List<WebImage> images = new ArrayList<>();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    public void putString(String key, String value) {
        fields.putString(key, value);
    }

    public void addImage(WebImage image) {
        images.add(image);
    }
}
