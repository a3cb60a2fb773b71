package com.branovex.android.drm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DrmConfiguration implements Parcelable {
    /**
     * The DRM system to use.
     */
    public final DrmType drmType;
    /**
     * The URL for requesting DRM keys.
     */
    public final String url;
    /**
     * Whether persistent keys shall be requested or not.
     */
    public final boolean persistent;

    /**
     * The DrmType we can fall back to.
     */
    public final DrmType fallbackDrmType;

    /**
     * Custom DRM specific data.
     */
    public final String extraData;

    public final Bundle extras;

    /**
     * Whether offline DRM keys may be used.
     */
    public final boolean allowOffline;


    public DrmConfiguration(String url, boolean persistent, DrmType drmType, DrmType fallback, String extraData, Bundle extras, boolean allowOffline) {
        this.url = url;
        this.persistent = persistent;
        // The primary type is resolved first because the fallback is resolved against that result,
        // not the raw argument.
        this.drmType = DrmResolver.resolveDrmType(drmType);
        this.fallbackDrmType = DrmResolver.resolveFallbackDrmType(this.drmType, fallback);

        this.extraData = extraData;

        // A null extras argument becomes an empty Bundle, so this constructor never leaves extras
        // null.
        if (extras == null) {
            extras = new Bundle();
        }

        this.extras = extras;
        this.allowOffline = allowOffline;
    }

    /**
     * Returns the actual {@link SecurityLevel} the given DRM type supports.
     * <p>
     * Falls back to {@link SecurityLevel#SOFTWARE} if none is known.
     *
     * @return the {@link SecurityLevel} for the selected DRM type.
     */
    public SecurityLevel getSecurityLevel() {
        SecurityLevel securityLevel = DrmResolver.getSecurityLevel(drmType);

        if (securityLevel == null) {
            securityLevel = SecurityLevel.SOFTWARE;
        }

        return securityLevel;
    }


    /**
     * @see #CREATOR
     */
    protected DrmConfiguration(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; reordering either side
        // shifts every later field.
        this.url = in.readString();
        this.persistent = in.readByte() != 0;
        int i = in.readInt();
        // DRM types travel as enum ordinals and skip DrmResolver here, so both sides need the same
        // DrmType constant order.
        this.drmType = DrmType.values()[i];
        i = in.readInt();
        this.fallbackDrmType = DrmType.values()[i];
        this.extraData = in.readString();
        this.extras = in.readBundle(getClass().getClassLoader());
        // allowOffline is written as an int, while persistent is a byte; each read must match its
        // write.
        this.allowOffline = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "DrmConfiguration {" +
                "drm=" + drmType +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeByte((byte) (this.persistent ? 1 : 0));
        dest.writeInt(this.drmType.ordinal());
        dest.writeInt(this.fallbackDrmType.ordinal());
        dest.writeString(this.extraData);
        dest.writeBundle(this.extras);
        dest.writeInt(this.allowOffline ? 1 : 0);
    }


    public static final Parcelable.Creator<DrmConfiguration> CREATOR = new DrmConfigurationCreator();

}
