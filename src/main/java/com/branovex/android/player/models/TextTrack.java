/*
 * Models a subtitle or caption track on top of BaseTrack. It is created empty or from a player
 * Format, then completed through setters such as label, role, forced flag, URL and sideloaded
 * flag. PlayerModel reads isForced to filter forced tracks. getDisplayName, also used by toString,
 * chooses among the format label, the track label, the localized language and the text Unknown.
 */
package com.branovex.android.player.models;

import androidx.annotation.Nullable;

import com.branovex.utils.LocaleResolver;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;

import java.util.Locale;

public class TextTrack extends BaseTrack {

    @Nullable
    private String trackId;
    @Nullable
    private String mimeType;
    private boolean forced;
    @Nullable
    private String language;
    @Nullable
    private String label;
    @Nullable
    private String role;
    @Nullable
    private String url;
    /**
     * Set for tracks added beside the manifest; their URL is not resolved from the manifest.
     */
    private boolean sideloaded;
    /**
     * The format this track was created from, or null if it was created without one
     */
    private final Format format;

    public TextTrack() {
        // Tracks built this way have no format, so getDisplayName starts from the label.
        this.format = null;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setLanguage(@Nullable String language) {
        this.language = language;
    }

    public Format getFormat() {
        return this.format;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public String getDisplayName() {
        // The format label wins even over a label set later through setLabel; empty strings fall
        // through to the next choice, and the language is named in displayLocale when one is set.
        if (this.format != null && this.format.label != null && !this.format.label.isEmpty()) {
            return this.format.label;
        } else if (this.label != null && !this.label.isEmpty()) {
            return this.label;
        } else if (this.language != null) {
            final Locale language = LocaleResolver.toLocale(this.language);
            if (displayLocale == null) {
                return language.getDisplayLanguage();
            } else {
                return language.getDisplayLanguage(displayLocale);
            }
        } else {
            return "Unknown";
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        final TextTrack textTrack = (TextTrack) obj;
        // The cast is valid because BaseTrack.equals already required the same runtime class; url,
        // the sideloaded flag and the source format are not compared, matching the fields hashCode
        // uses.
        return this.forced == textTrack.forced &&
                Util.areEqual(this.language, textTrack.language) &&
                Util.areEqual(this.mimeType, textTrack.mimeType) &&
                Util.areEqual(this.label, textTrack.label) &&
                Util.areEqual(this.trackId, textTrack.trackId) &&
                Util.areEqual(this.role, textTrack.role);
    }

    public String getLanguage() {
        return this.language;
    }

    @Nullable
    public String getMimeType() {
        return this.mimeType;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result * 31 + Boolean.valueOf(this.forced).hashCode();
        result = result * 31 + ((this.language != null) ? this.language.hashCode() : 0);
        result = result * 31 + ((this.mimeType != null) ? this.mimeType.hashCode() : 0);
        result = result * 31 + ((this.label != null) ? this.label.hashCode() : 0);
        result = result * 31 + ((this.trackId != null) ? this.trackId.hashCode() : 0);
        result = result * 31 + ((this.role != null) ? this.role.hashCode() : 0);
        return result;
    }

    public boolean isForced() {
        return this.forced;
    }

    @Nullable
    public String getRole() {
        return this.role;
    }

    @Override
    public String toString() {
        // May return the text Unknown but never null, since every getDisplayName branch yields a
        // string.
        return getDisplayName();
    }

    public void setTrackId(@Nullable String trackId) {
        this.trackId = trackId;
    }

    public void setMimeType(@Nullable String mimeType) {
        this.mimeType = mimeType;
    }

    public String getTrackId() {
        return this.trackId;
    }

    /**
     * format must be non-null because it is read at once; its label is not copied into label,
     * since getDisplayName reads it straight from the stored format.
     */
    public TextTrack(final Format format) {
        this.format = format;
        this.setTrackId(format.id);
        this.setMimeType(format.sampleMimeType);
        this.setLanguage(format.language);
    }

    public void setRole(@Nullable String role) {
        this.role = role;
    }

    @Nullable
    public String getUrl() {
        return this.url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public boolean isSideloaded() {
        return this.sideloaded;
    }

    public void setSideloaded(boolean sideloaded) {
        this.sideloaded = sideloaded;
    }
}
