// Stand-in for MPAndroidChart's data set (com.github.mikephil.charting.data.DataSet).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one series. The list given to the constructor is kept, not copied, so adding
 * and removing here changes the caller's list too.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private final List<T> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> values, String label) {
        this.values = values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public String getLabel() {
        return label;
    }

    public boolean addEntry(T entry) {
        return values.add(entry);
    }

    /** Inserts the entry before the first one with a larger x. */
    public void addEntryOrdered(T entry) {
        int index = 0;
        while (index < values.size() && values.get(index).getX() <= entry.getX()) {
            index++;
        }
        values.add(index, entry);
    }

    public boolean removeFirst() {
        if (values.isEmpty()) {
            return false;
        }
        values.remove(0);
        return true;
    }

    public boolean removeLast() {
        if (values.isEmpty()) {
            return false;
        }
        values.remove(values.size() - 1);
        return true;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /** Whether a touched entry gets highlighted. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }
}
