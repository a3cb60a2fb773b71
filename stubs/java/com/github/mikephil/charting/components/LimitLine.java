// Stand-in for MPAndroidChart's limit line (com.github.mikephil.charting.components.LimitLine).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A labelled line drawn across the chart at one axis value. */
public class LimitLine extends ComponentBase {
    private final float limit;
    private final String label;
    private int lineColor = Color.RED;
    private float lineWidth = 2f;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}
