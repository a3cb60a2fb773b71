// Stand-in for MPAndroidChart's chart component base (com.github.mikephil.charting.components.ComponentBase).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private int textColor = Color.BLACK;

    public void setTextColor(int color) {
        textColor = color;
    }
}
