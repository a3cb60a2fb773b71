// Stand-in for MPAndroidChart's bar data set (com.github.mikephil.charting.data.BarDataSet).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
