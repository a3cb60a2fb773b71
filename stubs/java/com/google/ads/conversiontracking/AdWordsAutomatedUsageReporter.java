// Stand-in for AdWords automated usage reporting (com.google.ads.conversiontracking): nothing is reported.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public final class AdWordsAutomatedUsageReporter {

    private AdWordsAutomatedUsageReporter() {
    }

    public static void enableAutomatedUsageReporting(Context context, String conversionId) {
        Log.i("AdWordsConversion", "automated usage reporting for " + conversionId + " is off here");
    }
}
