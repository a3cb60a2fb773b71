/*
 * Holds state shared by track models: minimum, maximum and selected indices, all -1 until set, an
 * optional list of descriptor extras, and an optional array of accepted values. equals and
 * hashCode cover only the runtime class and the three indices, so subclasses call super first and
 * then compare their own fields.
 */
package com.branovex.android.player.models;

import androidx.annotation.Nullable;

import com.branovex.android.player.DescriptorInfo;

import java.util.List;
import java.util.Locale;

public class BaseTrack {

    /**
     * Shared by every track subclass for getDisplayName; when null, language names use the default
     * locale.
     */
    public static Locale displayLocale;

    private int minIndex = -1;
    private int maxIndex = -1;
    private int selectedIndex = -1;

    private List<DescriptorInfo> extras;

    /**
     * Values accepted by {@link #supportsValue(int)}; if null, no value is supported.
     */
    @Nullable
    private int[] supportedValues;

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public int getMaxIndex() {
        return this.maxIndex;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public void setMinIndex(int minIndex) {
        this.minIndex = minIndex;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final BaseTrack baseTrack = (BaseTrack) obj;
        return this.minIndex == baseTrack.minIndex &&
                this.maxIndex == baseTrack.maxIndex &&
                this.selectedIndex == baseTrack.selectedIndex;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = result * 31 + Integer.valueOf(this.minIndex).hashCode();
        result = result * 31 + Integer.valueOf(this.maxIndex).hashCode();
        result = result * 31 + Integer.valueOf(this.selectedIndex).hashCode();
        return result;
    }

    public void setSupportedValues(int[] supportedValues) {
        this.supportedValues = supportedValues;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Linear scan that stops at the first match; for supported values {2, 5}, asking for 5 returns
     * true on the second pass, and any value returns false when no array was set.
     */
    public boolean supportsValue(int trackDescriptor) {
        boolean result = false;
        if (this.supportedValues != null) {
            for (int i = 0; i < this.supportedValues.length && !result; i++) {
                result = trackDescriptor == this.supportedValues[i];
            }
        }
        return result;
    }

    public void setExtras(List<DescriptorInfo> extras) {
        this.extras = extras;
    }
}
