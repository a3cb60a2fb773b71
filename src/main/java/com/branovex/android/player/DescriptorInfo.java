package com.branovex.android.player;

/**
 * A descriptor (role, accessibility, property...) of a DASH adaptation set.
 */
public class DescriptorInfo {

    /**
     * The kind of descriptor, as numbered by the track selector.
     */
    public final int type;
    public final String schemeIdUri;
    public final String value;
    public final String id;

    public DescriptorInfo(int type, String schemeIdUri, String value, String id) {
        this.type = type;
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.id = id;
    }

    @Override
    public String toString() {
        return "DescriptorInfo{type=" + type + ", scheme='" + schemeIdUri + "', value='" + value + "'}";
    }
}
