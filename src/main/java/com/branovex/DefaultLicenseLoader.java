package com.branovex;

import android.content.Context;

import com.branovex.utils.StreamUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Loads the player license from the application's assets. Without a provisioned license file,
 * loading fails.
 */
public class DefaultLicenseLoader implements LicenseLoader {

    /**
     * Name of the asset that holds the license.
     */
    public static final String LICENSE_ASSET = "branovex.license";

    private final Context context;

    public DefaultLicenseLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public byte[] getLicenseData() throws Exception {
        InputStream in = null;
        try {
            in = context.getAssets().open(LICENSE_ASSET);
            byte[] data = StreamUtils.toByteArray(in);
            if (data.length == 0) {
                throw new IllegalStateException("The license asset " + LICENSE_ASSET + " is empty");
            }
            return data;
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("No license provisioned: asset " + LICENSE_ASSET + " not found", e);
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }
}
