package vn.com.mimenix.projectbase.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * The image loader's downloader (http, file, content, assets and drawable URIs), with 10 s
 * connect and 30 s read timeouts.
 */
public class ContextImageDownloader extends BaseImageDownloader {
    public ContextImageDownloader(Context context) {
        super(context, 10000, 30000);
    }
}
