/*
 * Click listener that opens an app store details page for a fixed package through a market: URI,
 * then dismisses its dialog.
 */
package vn.com.mimenix.cliptv.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketOpenListener implements View.OnClickListener {
    final Dialog dialog;
    final Context context;

    MarketOpenListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.vg.tc.mor")));
            dialog.dismiss();
        } catch (Exception e) {
            // If no app handles the URI, startActivity throws; the dialog is then closed only if
            // it is still showing.
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }
}
