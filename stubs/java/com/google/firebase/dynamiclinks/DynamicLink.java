// Stand-in for a Firebase dynamic link and its builder (com.google.firebase.dynamiclinks.DynamicLink).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        /**
         * With no shortening server, the "short" link is the long link that the parameters make:
         * the deep link itself. A builder without a link fails, as the real one does.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (link == null) {
                return Tasks.forException(new IllegalArgumentException("Link is missing"));
            }
            final Uri longLink = link;
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return longLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return null;
                }
            });
        }
    }
}
