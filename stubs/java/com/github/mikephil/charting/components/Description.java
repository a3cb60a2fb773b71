// Stand-in for MPAndroidChart's chart description (com.github.mikephil.charting.components.Description).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
