/*
 * Completion listener for a Firebase Dynamic Links short-link request. On success it shares the
 * short link as plain text through an ACTION_SEND intent started from the given activity; on
 * failure it shows a short toast.
 */
package vn.com.mimenix.cliptv.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

final class ShareLinkListener implements OnCompleteListener<ShortDynamicLink> {
    final Activity activity;

    ShareLinkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ShortDynamicLink> task) {
        if (task.isSuccessful()) {
            // Short link created
            Uri shortLink = task.getResult().getShortLink();
            Uri previewLink = task.getResult().getPreviewLink();

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
            intent.setType("text/plain");
            // The intent goes straight to startActivity without a chooser, so the system resolves
            // which app handles it.
            activity.startActivity(intent);


        } else {
            Toast.makeText(activity, "Share thất bại", Toast.LENGTH_SHORT).show();
        }
    }
}
