// Stand-in for MPAndroidChart's legend (com.github.mikephil.charting.components.Legend).
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class Legend extends ComponentBase {
    private final List<LegendEntry> custom = new ArrayList<>();

    /** Shows these entries instead of the ones taken from the data sets. */
    public void setCustom(List<LegendEntry> entries) {
        custom.clear();
        custom.addAll(entries);
    }

    /** The shape drawn beside a legend label. */
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }
}
