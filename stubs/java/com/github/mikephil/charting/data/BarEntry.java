// Stand-in for MPAndroidChart's stacked bar entry (com.github.mikephil.charting.data.BarEntry).
package com.github.mikephil.charting.data;

/** A bar made of stacked values; its y is their sum. */
public class BarEntry extends Entry {
    private float[] vals;

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.vals = vals;
    }

    public void setVals(float[] vals) {
        this.vals = vals;
        setY(sum(vals));
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }
}
