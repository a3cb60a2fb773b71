package com.branovex.sdk.debug.view;

/**
 * Provides metrics visualization
 */
public interface MetricChartView {
}
