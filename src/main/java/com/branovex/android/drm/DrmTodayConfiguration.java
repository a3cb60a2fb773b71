/*
 * Holds one immutable set of DRMtoday license-request parameters on top of the generic
 * DrmConfiguration fields. Instances come from Builder, which rejects missing or blank
 * environment, user, session, merchant and DRM type, requires an asset ID when OMA is primary or
 * fallback, and stamps a fresh random log request ID. getLicenseUrl chooses between the configured
 * environment URL and an onboard server plus a per-DRM path from drmPaths, and buildCustomData
 * serializes user, session and merchant as JSON. Instances cross process boundaries through
 * writeToParcel and the Parcel constructor, which must read fields in exactly the order they are
 * written.
 */
package com.branovex.android.drm;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Configuration for the DRMtoday key provisioning and license service.
 */
public class DrmTodayConfiguration extends DrmConfiguration implements Parcelable {

    /**
     * Hides the superclass CREATOR, so a parcel written by this class is read back with this
     * class's own field layout.
     */
    public static final Parcelable.Creator<DrmTodayConfiguration> CREATOR = new DrmTodayConfigurationCreator();
    /**
     * Public and mutable: filled in the static block below and read by getLicenseUrl on every
     * call, so replacing an entry changes the onboard path for all instances.
     */
    public static final Map<DrmType, String> drmPaths = new HashMap<>();

    /**
     * User identifier.
     */
    public final String userId;
    /**
     * Session identifier.
     */
    public final String sessionId;
    /**
     * Merchant identifier.
     */
    public final String merchant;


    /**
     * Sent as the x-dt-auth-token header by DrmTodayUriFactory.addRequestHeaders whenever it is
     * not null.
     */
    public final String authToken;

    /**
     * Asset identifier; required for OMA-DRM.
     */
    public final String assetId;

    /**
     * Random hex identifier generated for every configuration and sent along with the
     * license request.
     */
    public final String logRequestId;

    /**
     * Identifier identifying a variant of a given asset.
     */
    public final String variantId;

    /**
     * Indicates that the DRMtoday onboard server at {@link #serverUrl} is used.
     */
    public final boolean onboard;

    /**
     * Location of the DRMtoday onboard server.
     */
    public final String serverUrl;

    /**
     * Custom DRMtoday parameters.
     */
    public final List<String> extraParams;


    /**
     * Only reachable through getOnboardToken, which hides it unless onboard is set.
     */
    private final String onboardToken;

    /**
     * @see Builder#build()
     */
    private DrmTodayConfiguration(String userId, String sessionId, String merchant, String environment,
                                  String assetId,
                                  DrmType drmType, DrmType fallbackDrm,
                                  String logRequestId,
                                  String authToken, String variantId, boolean persistent,
                                  String extraData, Bundle extras,
                                  boolean onboard, List<String> extraParams, String serverUrl, String onboardToken, boolean allowOffline) {
        // The environment URL becomes the superclass url field; the superclass constructor also
        // resolves drmType and the fallback through DrmResolver and swaps a null extras bundle for
        // an empty one, so parceled values pass through the same resolution.
        super(environment, persistent, drmType, fallbackDrm, extraData, extras, allowOffline);
        this.userId = userId;
        this.sessionId = sessionId;
        this.merchant = merchant;
        this.assetId = assetId;
        this.logRequestId = logRequestId;
        this.authToken = authToken;
        this.variantId = variantId;
        this.onboard = onboard;
        this.serverUrl = serverUrl;
        this.extraParams = extraParams;
        this.onboardToken = onboardToken;
    }


    /**
     * @see #CREATOR
     */
    DrmTodayConfiguration(Parcel in) {
        // Arguments are evaluated left to right, so this list must match writeToParcel field for
        // field: persistent and onboard travel as bytes, allowOffline as an int, and DRM types as
        // ordinals, which ties both sides to the same DrmType declaration order.
        this(in.readString(), // uid
                in.readString(), // session
                in.readString(), // merchant
                in.readString(), // environment
                in.readString(), // assetId
                DrmType.values()[in.readInt()], //drm
                DrmType.values()[in.readInt()], //fallback
                in.readString(), //logRequestId
                in.readString(), // authToken
                in.readString(), // variantId
                in.readByte() == (byte) 1, // persistent
                in.readString(), // extra
                in.readBundle(DrmTodayConfiguration.class.getClassLoader()), // extras
                in.readByte() == (byte) 1, // onboard
                in.createStringArrayList(), //extraParams
                in.readString(), // serverUrl
                in.readString(), // onboardToken
                in.readInt() == 1 // allow offline
        );
    }

    /**
     * Only user, session and merchant go into the JSON; DrmTodayUriFactory Base64-encodes the
     * result into the dt-custom-data header.
     */
    public String buildCustomData() {
        JSONObject customDataJson = new JSONObject();

        try {
            customDataJson.put("userId", userId);
            customDataJson.put("sessionId", sessionId);
            customDataJson.put("merchant", merchant);
            return customDataJson.toString();
        } catch (JSONException e) {
            // JSONException is checked, so wrapping it keeps callers free of a throws clause.
            throw new RuntimeException("Unable to encode request data: " + e.getMessage(), e);
        }
    }

    /**
     * Returns an empty string rather than null when the configuration is not onboarded or carries
     * no token.
     */
    public String getOnboardToken() {
        if (onboard && onboardToken != null) {
            return onboardToken;
        }
        return "";
    }

    public String getLicenseUrl() {
        // not onboarded: use the configured URL directly
        if (!onboard) {
            return url;
        }

        // otherwise: use the onboard server
        Uri.Builder builder = Uri.parse(serverUrl).buildUpon();
        // Looked up on each call, so a drmPaths entry takes precedence over the literal default in
        // the matching case below.
        final String path = drmPaths.get(drmType);

        // Example: an onboard Widevine configuration with no override appends widevine/ as an
        // encoded segment after the server URL's existing path; BestAvailable, or any type outside
        // these three, throws instead.
        switch (drmType) {
            case Widevine:
                builder.appendEncodedPath(path != null ? path : "widevine/");
                break;
            case Playready:
                builder.appendEncodedPath(path != null ? path : "Rightsmanager.asmx");
                break;
            case Oma:
                builder.appendEncodedPath(path != null ? path : "cmlaoma/");
                break;
            default:
                throw new RuntimeException("DRMtoday Onboard server does not support " + drmType);
        }

        String provUrl = builder.build().toString();
        return provUrl;
    }

    /**
     * Prints only the DRM type and environment URL, leaving out user, session, merchant and token
     * fields.
     */
    @Override
    public String toString() {
        return "DrmTodayConfiguration {" +
                "drm=" + drmType +
                ", environment='" + url + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Does not call super.writeToParcel: the environment URL goes fourth rather than first, so
        // only the Parcel constructor above can read this layout, not DrmConfiguration's.
        dest.writeString(this.userId);
        dest.writeString(this.sessionId);
        dest.writeString(this.merchant);
        dest.writeString(this.url);
        dest.writeString(this.assetId);
        dest.writeInt(this.drmType.ordinal());
        dest.writeInt(this.fallbackDrmType.ordinal());
        dest.writeString(this.logRequestId);
        dest.writeString(this.authToken);
        dest.writeString(this.variantId);
        dest.writeByte((byte) (this.persistent ? 1 : 0));
        dest.writeString(this.extraData);
        dest.writeBundle(this.extras);
        dest.writeByte((byte) (this.onboard ? 1 : 0));
        dest.writeStringList(this.extraParams);
        dest.writeString(this.serverUrl);
        dest.writeString(this.onboardToken);
        dest.writeInt(this.allowOffline ? 1 : 0);
    }

    static {
        // The same literals appear as defaults in getLicenseUrl's switch, so both must change
        // together.
        drmPaths.put(DrmType.Oma, "cmlaoma/");
        drmPaths.put(DrmType.Widevine, "widevine/");
        drmPaths.put(DrmType.Playready, "Rightsmanager.asmx");
    }

    /**
     * A builder for creating per request based configuration for the DRMToday service.
     */
    public static class Builder {

        private final String url;
        private final String userId;
        private final String sessionId;
        private final String merchant;
        private final DrmType drmType;
        private String assetId;
        private String authToken;
        private String variantId;

        private SecurityLevel securityLevel;
        private boolean persistent;

        private boolean onboard;
        private List<String> extraParams;
        private String serverUrl;
        private String onboardToken;

        private DrmType fallbackDrm;
        private String extraData;
        private boolean allowOffline;


        /**
         * @param url       environment URI of the DRMtoday service
         * @param userId    user identifier
         * @param sessionId session identifier
         * @param merchant  merchant identifier
         * @param assetId   asset identifier
         * @param drmType   Specifies the type of DRM to use.
         */
        public Builder(String url, String userId, String sessionId, String merchant, String assetId, DrmType drmType) {
            // assetId is the only argument not checked here; build decides whether it may be null.
            requireNonEmpty("Environment URI", url);
            requireNonEmpty("User ID", userId);
            requireNonEmpty("Session ID", sessionId);
            requireNonEmpty("Merchant", merchant);
            requireNonEmpty("DRM", drmType);

            this.url = url;
            this.userId = userId;
            this.sessionId = sessionId;
            this.merchant = merchant;
            this.drmType = drmType;
            this.assetId = assetId;

            // setup defaults
            securityLevel = SecurityLevel.SOFTWARE;
            // persistent keys are requested and the onboard server is off by default; fields not
            // set here keep Java defaults, so fallbackDrm starts null and allowOffline false.
            persistent = true;
            onboard = false;
        }

        /**
         * Called once per build, so every built configuration gets its own ID.
         */
        private String generateLogRequestId() {
            final byte[] data = new byte[16];
            Random rand = new Random();
            rand.nextBytes(data);
            StringBuilder str = new StringBuilder(data.length * 2);

            for (byte element : data) {
                // Example: 16 bytes become 32 lowercase hex characters; masking with 0xff turns
                // byte -1 into 255 so it prints as ff rather than a sign-extended value, and 10
                // prints as 0a.
                str.append(String.format("%02x", element & 0xff));
            }

            return str.toString();
        }

        /**
         * Create the request configuration.
         *
         * @return the request configuration
         */
        public DrmTodayConfiguration build() {
            // A null asset ID is rejected when OMA is primary or fallback; an empty one passes
            // here, and DrmTodayUriFactory then leaves it out of the URL.
            if ((drmType == DrmType.Oma || fallbackDrm == DrmType.Oma) && assetId == null) {
                throw new NullPointerException("NULL assetID is not permitted for OMA-DRM");
            }
            // Each build passes a fresh empty Bundle for extras, so built configurations never
            // share one.
            return new DrmTodayConfiguration(userId, sessionId, merchant,
                    url, assetId, drmType, fallbackDrm, generateLogRequestId(),
                    authToken, variantId, persistent,
                    extraData, new Bundle(), onboard, extraParams, serverUrl,
                    onboardToken, allowOffline);
        }


        /**
         * Uses toString so the same check serves the DrmType argument; a whitespace-only string
         * fails the trim test with IllegalArgumentException, while null fails first with
         * NullPointerException.
         */
        private static void requireNonEmpty(String name, Object value) {
            if (value == null) {
                throw new NullPointerException("NULL " + name + " not permitted");
            }
            if (value.toString().trim().isEmpty()) {
                throw new IllegalArgumentException("Empty " + name + " not permitted");
            }
        }
    }
}
