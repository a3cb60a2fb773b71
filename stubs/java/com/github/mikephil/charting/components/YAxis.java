// Stand-in for MPAndroidChart's y axis (com.github.mikephil.charting.components.YAxis).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private final AxisDependency side;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    /** The side of the chart an axis, or the data set scaled on it, belongs to. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
