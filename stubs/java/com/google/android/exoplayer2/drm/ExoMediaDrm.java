// Stand-in for ExoPlayer 2.8's ExoMediaDrm.
package com.google.android.exoplayer2.drm;

/** A DRM system; FrameworkMediaDrm is the one over android.media.MediaDrm. */
public interface ExoMediaDrm<T extends ExoMediaCrypto> {

    /** Told of the DRM system's events. */
    interface OnEventListener<T extends ExoMediaCrypto> {
        void onEvent(ExoMediaDrm<? extends T> mediaDrm, byte[] sessionId, int event, int extra, byte[] data);
    }

    /** A license request: the body to send and the server the DRM system suggests. */
    final class KeyRequest {
        private final byte[] data;
        private final String defaultUrl;

        public KeyRequest(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }

        public byte[] getData() {
            return data;
        }

        public String getDefaultUrl() {
            return defaultUrl;
        }
    }

    /** A provisioning request: the body to send and the provisioning server. */
    final class ProvisionRequest {
        private final byte[] data;
        private final String defaultUrl;

        public ProvisionRequest(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }

        public byte[] getData() {
            return data;
        }

        public String getDefaultUrl() {
            return defaultUrl;
        }
    }
}
