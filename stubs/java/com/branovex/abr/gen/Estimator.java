// Stand-in for the native ABR library (libabr): a plain Java implementation of what the SDK calls.
package com.branovex.abr.gen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Java stand-in for the bandwidth estimator of the native ABR library. The estimate is a weighted
 * percentile of the recent samples (each weighted by the square root of its bytes, up to a total
 * weight of percentileWeight), smoothed with alpha and scaled by estimateFraction. Until
 * minSampledBytes have been sampled the default estimate is returned.
 */
public class Estimator {

    private final double maxWeight;
    private final double percentile;
    private final double alpha;
    private final long minSampledBytes;
    private final long defaultEstimate;
    private final double estimateFraction;
    private final List<double[]> samples = new ArrayList<>();
    private double totalWeight;
    private long sampledBytes;
    private double smoothed = -1;

    public Estimator(EstimatorConfiguration configuration) {
        this.maxWeight = configuration.getDouble("percentileWeight", 2000);
        this.percentile = configuration.getDouble("percentile", 0.5);
        this.alpha = configuration.getDouble("alpha", 1.0);
        this.minSampledBytes = (long) configuration.getDouble("minSampledBytes", 0);
        this.defaultEstimate = (long) configuration.getDouble("defaultBitrateEstimate", 500000);
        this.estimateFraction = configuration.getDouble("estimateFraction", 1.0);
    }

    /**
     * @param bytes      the bytes of the sample
     * @param durationMs the time they took
     * @param partial    whether the transfer goes on after this sample
     */
    public synchronized void addSample(long bytes, long durationMs, boolean partial) {
        if (bytes <= 0 || durationMs <= 0) {
            return;
        }
        double bitrate = bytes * 8000.0 / durationMs;
        double weight = Math.sqrt(bytes);
        samples.add(new double[]{bitrate, weight});
        totalWeight += weight;
        sampledBytes += bytes;
        // The oldest samples leave the window once the total weight exceeds the maximum.
        while (totalWeight > maxWeight && samples.size() > 1) {
            totalWeight -= samples.remove(0)[1];
        }
        double current = weightedPercentile();
        smoothed = smoothed < 0 ? current : alpha * current + (1 - alpha) * smoothed;
    }

    private double weightedPercentile() {
        List<double[]> sorted = new ArrayList<>(samples);
        Collections.sort(sorted, new Comparator<double[]>() {
            @Override
            public int compare(double[] a, double[] b) {
                return Double.compare(a[0], b[0]);
            }
        });
        double target = totalWeight * percentile;
        double accumulated = 0;
        for (double[] sample : sorted) {
            accumulated += sample[1];
            if (accumulated >= target) {
                return sample[0];
            }
        }
        return sorted.get(sorted.size() - 1)[0];
    }

    /**
     * @return the estimated bitrate in bits per second
     */
    public synchronized long getEstimate() {
        if (smoothed < 0 || sampledBytes < minSampledBytes) {
            return defaultEstimate;
        }
        return (long) (smoothed * estimateFraction);
    }
}
