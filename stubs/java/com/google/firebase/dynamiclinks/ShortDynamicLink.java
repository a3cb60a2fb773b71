// Stand-in for Firebase's short dynamic link result (com.google.firebase.dynamiclinks.ShortDynamicLink).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {

    Uri getShortLink();

    /** The link to the link's flowchart page; null where no server made one. */
    Uri getPreviewLink();
}
