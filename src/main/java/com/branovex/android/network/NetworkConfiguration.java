/*
 * Immutable set of timeouts and retry policies for network requests, with manifest and segment
 * variants plus a drain connection timeout. Instances come from the no-argument constructor, the
 * builder or a Parcel. The first two start from 8000 ms timeouts, DEFAULT_RETRY for both retry
 * policies and DEFAULT_DRAIN_TIMEOUT_MS. Callers pick the manifest or segment value by passing a
 * request type to the getters, and writeToParcel and the Parcel constructor must keep the same
 * field order for the object to survive parcelling intact.
 */
package com.branovex.android.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines a Network-Requests configuration. Use the Builder in order to
 * create one.
 */
public class NetworkConfiguration implements Parcelable {

    /**
     * Read when a configuration or builder is created, so changing it affects only instances made
     * afterwards.
     */
    public static int DEFAULT_DRAIN_TIMEOUT_MS = 100;

    /**
     * Segment connection timeout
     */
    public final int segmentsConnectionTimeoutMs;
    /**
     * Segment read timeout
     */
    public final int segmentsReadTimeoutMs;
    /**
     * Manifest read timeout
     */
    public final int manifestReadTimeoutMs;
    /**
     * Manifest connection timeout
     */
    public final int manifestConnectionTimeoutMs;
    /**
     * Drain connection timeout in ms
     */
    public final int drainConnectionTimeoutMs;
    /**
     * The retry configuration object to be used with the manifests requests.
     */
    public final RetryConfiguration manifestRetryConfiguration;
    /**
     * The retry configuration object to be used with segments requests.
     */
    public final RetryConfiguration segmentsRetryConfiguration;

    public static final Creator<NetworkConfiguration> CREATOR = new NetworkConfigurationCreator();

    /**
     * Type 0 selects the manifest timeout; any other value, including negative ones, selects the
     * segment timeout.
     */
    public int getConnectionTimeoutMs(int type) {
        if (type == 0)
            return manifestConnectionTimeoutMs;
        else
            return segmentsConnectionTimeoutMs;
    }

    /**
     * Same mapping as getConnectionTimeoutMs: 0 selects the manifest value, anything else the
     * segment value.
     */
    public int getReadTimeoutMs(int type) {
        if (type == 0)
            return manifestReadTimeoutMs;
        else
            return segmentsReadTimeoutMs;
    }

    @Override
    public String toString() {
        return "NetworkConfiguration{" +
                "manifestConnectionTimeoutMs=" + manifestConnectionTimeoutMs +
                ", segmentsConnectionTimeoutMs=" + segmentsConnectionTimeoutMs +
                ", manifestReadTimeoutMs=" + manifestReadTimeoutMs +
                ", segmentsReadTimeoutMs=" + segmentsReadTimeoutMs +
                ", drainConnectionTimeoutMs=" + drainConnectionTimeoutMs +
                ", manifestRetryConfiguration=" + manifestRetryConfiguration +
                ", segmentsRetryConfiguration=" + segmentsRetryConfiguration +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is segment connect, segment read, manifest connect, manifest read, segment
        // retry, manifest retry, then drain. The Parcel constructor reads in exactly this order,
        // so a new field must be added to both at the same position.
        dest.writeInt(this.segmentsConnectionTimeoutMs);
        dest.writeInt(this.segmentsReadTimeoutMs);
        dest.writeInt(this.manifestConnectionTimeoutMs);
        dest.writeInt(this.manifestReadTimeoutMs);
        dest.writeParcelable(this.segmentsRetryConfiguration, 0);
        dest.writeParcelable(this.manifestRetryConfiguration, 0);
        dest.writeInt(this.drainConnectionTimeoutMs);
    }

    protected NetworkConfiguration(Parcel in) {
        this.segmentsConnectionTimeoutMs = in.readInt();
        this.segmentsReadTimeoutMs = in.readInt();
        this.manifestConnectionTimeoutMs = in.readInt();
        this.manifestReadTimeoutMs = in.readInt();
        // Uses this class's loader so the nested RetryConfiguration can be rebuilt through its
        // CREATOR.
        this.segmentsRetryConfiguration = in.readParcelable(NetworkConfiguration.class.getClassLoader());
        this.manifestRetryConfiguration = in.readParcelable(NetworkConfiguration.class.getClassLoader());
        this.drainConnectionTimeoutMs = in.readInt();
    }

    /**
     * Copies the builder's values, so later builder calls do not affect a configuration that is
     * already built.
     */
    private NetworkConfiguration(NetworkConfigurationBuilder b) {
        this.manifestRetryConfiguration = b.manifestRetryConfiguration;
        this.segmentsRetryConfiguration = b.segmentsRetryConfiguration;
        this.manifestReadTimeoutMs = b.manifestReadTimeoutMs;
        this.segmentsReadTimeoutMs = b.segmentsReadTimeoutMs;
        this.manifestConnectionTimeoutMs = b.manifestConnectionTimeoutMs;
        this.segmentsConnectionTimeoutMs = b.segmentsConnectionTimeoutMs;
        this.drainConnectionTimeoutMs = b.drainConnectionTimeoutMs;
    }

    public NetworkConfiguration() {
        this.segmentsRetryConfiguration = this.manifestRetryConfiguration = RetryConfiguration.DEFAULT_RETRY;
        // Every timeout defaults to 8000 ms, matching the builder's field initialisers.
        this.manifestReadTimeoutMs = this.segmentsReadTimeoutMs = this.segmentsConnectionTimeoutMs = this.manifestConnectionTimeoutMs = 8000;
        this.drainConnectionTimeoutMs = DEFAULT_DRAIN_TIMEOUT_MS;
    }

    /**
     * Holds mutable copies of every setting. Combined setters write both the manifest and segment
     * values, so call them before the specific ones. For example, setReadTimeoutMs(5000) then
     * setManifestReadTimeoutMs(2000) gives manifest 2000 and segments 5000, while the reverse
     * order gives 5000 for both.
     */
    public static class NetworkConfigurationBuilder {

        private RetryConfiguration segmentsRetryConfiguration
                = RetryConfiguration.DEFAULT_RETRY;

        private RetryConfiguration manifestRetryConfiguration
                = RetryConfiguration.DEFAULT_RETRY;

        private int segmentsConnectionTimeoutMs = 8000;
        private int manifestConnectionTimeoutMs = 8000;
        private int segmentsReadTimeoutMs = 8000;
        private int manifestReadTimeoutMs = 8000;
        /**
         * Taken from DEFAULT_DRAIN_TIMEOUT_MS when the builder is created and carried unchanged
         * into build.
         */
        private int drainConnectionTimeoutMs = DEFAULT_DRAIN_TIMEOUT_MS;

        /**
         * Sets the manifest retry configuration
         */
        public NetworkConfigurationBuilder setManifestRetryConfiguration(RetryConfiguration manifestRetryConfiguration) {
            // Nulls are rejected, and the defaults are non-null, so a built configuration never
            // holds a null retry policy.
            if (manifestRetryConfiguration == null)
                throw new NullPointerException("NULL retry configuration is not permitted");
            this.manifestRetryConfiguration = manifestRetryConfiguration;
            return this;
        }

        /**
         * Applies one policy object to both manifest and segment requests.
         */
        public NetworkConfigurationBuilder setRetryConfiguration(RetryConfiguration retryConfiguration) {
            if (retryConfiguration == null)
                throw new NullPointerException("NULL retry configuration is not permitted");
            this.manifestRetryConfiguration = this.segmentsRetryConfiguration = retryConfiguration;
            return this;
        }

        /**
         * Sets the segments retry configuration
         */
        public NetworkConfigurationBuilder setSegmentsRetryConfiguration(RetryConfiguration segmentsRetryConfiguration) {
            if (segmentsRetryConfiguration == null)
                throw new NullPointerException("NULL retry configuration is not permitted");
            this.segmentsRetryConfiguration = segmentsRetryConfiguration;
            return this;
        }

        /**
         * Timeouts are stored as given with no range check, so zero or negative values pass
         * through.
         */
        public NetworkConfigurationBuilder setReadTimeoutMs(int readTimeoutMs) {
            this.segmentsReadTimeoutMs = this.manifestReadTimeoutMs = readTimeoutMs;
            return this;
        }

        public NetworkConfigurationBuilder setSegmentsReadTimeoutMs(int readTimeoutMs) {
            this.segmentsReadTimeoutMs = readTimeoutMs;
            return this;
        }

        public NetworkConfigurationBuilder setSegmentsConnectionTimeoutMs(int ms) {
            this.segmentsConnectionTimeoutMs = ms;
            return this;
        }

        public NetworkConfigurationBuilder setConnectionTimeoutMs(int ms) {
            this.segmentsConnectionTimeoutMs = this.manifestConnectionTimeoutMs = ms;
            return this;
        }

        public NetworkConfigurationBuilder setManifestReadTimeoutMs(int readTimeoutMs) {
            this.manifestReadTimeoutMs = readTimeoutMs;
            return this;
        }

        public NetworkConfigurationBuilder setManifestConnectionTimeoutMs(int ms) {
            this.manifestConnectionTimeoutMs = ms;
            return this;
        }

        public NetworkConfiguration build() {
            NetworkConfiguration cfg = new NetworkConfiguration(this);
            return cfg;
        }
    }
}
