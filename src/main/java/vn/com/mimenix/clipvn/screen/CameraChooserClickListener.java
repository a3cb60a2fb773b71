/*
 * Builds a chooser of camera apps when this dialog option is clicked. Each activity that handles
 * the image-capture action gets its own explicit intent that points at the controller's temporary
 * image URI. One of those intents becomes the chooser's main intent and the rest are offered as
 * initial intents. The result returns to the controller through startActivityForResult with
 * request code 200. The dialog is dismissed after the chooser starts, or at once when no app
 * resolves.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CameraChooserClickListener implements View.OnClickListener {
    final VegaIDFragmentAccountController controller;
    final Dialog dialog;

    CameraChooserClickListener(VegaIDFragmentAccountController vegaIDFragmentAccountController, Dialog dialog) {
        this.controller = vegaIDFragmentAccountController;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Leaves the dialog open and does nothing unless the controller is attached to an activity
        // and added, because startActivityForResult below needs a host.
        if (this.controller.activity != null && this.controller.isAdded()) {
            VegaIDFragmentAccountController vegaIDFragmentAccountController = this.controller;
            if (vegaIDFragmentAccountController.context != null) {
                Uri tempImageUri = vegaIDFragmentAccountController.getTempImageUri();
                ArrayList arrayList = new ArrayList();
                List<ResolveInfo> queryIntentActivities = this.controller.getActivity().getPackageManager().queryIntentActivities(new Intent("android.media.action.IMAGE_CAPTURE"), 0);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                for (ResolveInfo resolveInfo : queryIntentActivities) {
                    // Each copy is made explicit with both component and package, so the chooser
                    // lists that exact activity. When a URI exists, the output extra tells the
                    // camera where to write the image.
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                    intent2.setPackage(resolveInfo.activityInfo.packageName);
                    if (tempImageUri != null) {
                        intent2.putExtra("output", tempImageUri);
                    }
                    arrayList.add(intent2);
                }
                // When no camera app resolves, the dialog is closed and nothing is started. The
                // last one is the fallback main intent.
                if (arrayList.isEmpty()) {
                    this.dialog.dismiss();
                    return;
                }
                // If the documents UI activity is among the targets, it replaces the last intent
                // as the main one. For example, with targets [A, B] and no such activity, B is the
                // main intent and A is listed as an initial intent.
                Intent intent3 = (Intent) arrayList.get(arrayList.size() - 1);
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Intent intent4 = (Intent) it.next();
                    if (intent4.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                        intent3 = intent4;
                        break;
                    }
                }
                // Removing the main intent keeps it from appearing twice, once as the chooser
                // target and again in the initial-intents array.
                arrayList.remove(intent3);
                Intent createChooser = Intent.createChooser(intent3, "Select source");
                createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList.toArray(new Parcelable[arrayList.size()]));
                this.controller.startActivityForResult(createChooser, 200);
                this.dialog.dismiss();
            }
        }
    }
}
