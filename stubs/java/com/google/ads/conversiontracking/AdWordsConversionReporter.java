// Stand-in for AdWords conversion tracking (com.google.ads.conversiontracking): reports go nowhere, they are only logged.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public final class AdWordsConversionReporter {
    private static final String TAG = "AdWordsConversion";

    private AdWordsConversionReporter() {
    }

    /** Logs the conversion instead of sending it. */
    public static void reportWithConversionId(Context context, String conversionId, String label,
                                              String value, boolean isRepeatable) {
        Log.i(TAG, "conversion " + conversionId + "/" + label + " value=" + value + " repeatable=" + isRepeatable);
    }
}
