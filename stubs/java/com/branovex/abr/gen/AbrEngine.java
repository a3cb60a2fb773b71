// Stand-in for the native ABR library (libabr): a plain Java implementation of what the SDK calls.
package com.branovex.abr.gen;

/**
 * Java stand-in for the native ABR engine. Its "NBA" algorithm picks the highest track whose
 * bitrate, scaled by playback speed and download time factor, fits the bandwidth estimate, and
 * holds back switches that the buffer does not allow. Indices are in engine order, lowest bitrate
 * first.
 */
public class AbrEngine {

    private long minDurationQualityIncreaseMs;
    private long maxDurationQualityDecreaseMs;

    /**
     * @return false if the algorithm is unknown
     */
    public boolean create(String algorithm, AbrParameters parameters) {
        if (!"NBA".equals(algorithm)) {
            return false;
        }
        minDurationQualityIncreaseMs = parameters.getLong("minDurationQualityIncreaseMs", 10000);
        maxDurationQualityDecreaseMs = parameters.getLong("maxDurationQualityDecreaseMs", 25000);
        return true;
    }

    public long evaluate(AbrState abrState, Estimator estimator) {
        abrJNI.StateData state = abrJNI.state(AbrState.getNativePtr(abrState));
        if (state.formats.isEmpty()) {
            state.triggerReason = "No formats";
            return 0;
        }
        int current = Math.min(Math.max(state.currentBitrateIdx, 0), state.formats.size() - 1);
        long estimate = estimator.getEstimate();
        int candidate = 0;
        for (int i = 0; i < state.formats.size(); i++) {
            if (requiredBitrate(state, i) <= estimate) {
                candidate = i;
            }
        }
        if (state.seeking) {
            state.triggerReason = "Seeking";
            return candidate;
        }
        if (state.currentBufferSizeMs < state.safeBufferSizeMs && candidate >= current && current > 0) {
            state.triggerReason = "Buffer below safe size";
            return current - 1;
        }
        if (candidate > current && state.currentBufferSizeMs < minDurationQualityIncreaseMs) {
            state.triggerReason = "Buffer too low for increase";
            return current;
        }
        if (candidate < current && state.currentBufferSizeMs >= maxDurationQualityDecreaseMs) {
            state.triggerReason = "Buffer high enough to keep quality";
            return current;
        }
        state.triggerReason = candidate == current ? "Unchanged" : "Bandwidth";
        return candidate;
    }

    /**
     * @return a lower index than the current one if the chunk being loaded would not arrive
     * before the buffer runs out, else the current index
     */
    public long evaluateAbort(AbrState abrState, Estimator estimator, long playbackPositionUs, long chunkEndUs, long nowMs) {
        abrJNI.StateData state = abrJNI.state(AbrState.getNativePtr(abrState));
        int current = state.currentBitrateIdx;
        if (current <= 0 || current >= state.formats.size()) {
            return current;
        }
        long estimate = Math.max(estimator.getEstimate(), 1);
        long chunkMs = state.chunkLengthMs > 0 ? state.chunkLengthMs : Math.max(0, (chunkEndUs - playbackPositionUs) / 1000);
        double downloadMs = chunkMs * (double) requiredBitrate(state, current) / estimate;
        if (downloadMs > state.currentBufferSizeMs) {
            state.triggerReason = "Download slower than buffer";
            return current - 1;
        }
        return current;
    }

    private static long requiredBitrate(abrJNI.StateData state, int index) {
        return (long) (state.formats.get(index).bitrate * state.playbackSpeed * state.downloadTimeFactor);
    }
}
