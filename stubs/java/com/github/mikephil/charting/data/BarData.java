// Stand-in for MPAndroidChart's bar chart data (com.github.mikephil.charting.data.BarData).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class BarData extends ChartData<IDataSet<BarEntry>> {

    @SafeVarargs
    public BarData(IDataSet<BarEntry>... dataSets) {
        super(dataSets);
    }
}
