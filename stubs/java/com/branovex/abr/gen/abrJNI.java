// Stand-in for the native ABR library (libabr): a plain Java implementation of what the SDK calls.
package com.branovex.abr.gen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Java stand-in for the state part of the native ABR library (libabr). States live in a table
 * keyed by the handle that AbrState keeps as its native pointer.
 */
class abrJNI {

    /**
     * The fields of one ABR state.
     */
    static final class StateData {
        final List<AbrFormat> formats = new ArrayList<>();
        long lastSegmentDownloadMs;
        long evaluationCounter;
        int previousBitrateIdx;
        int currentBitrateIdx;
        double playbackSpeed = 1.0;
        boolean seeking;
        long safeBufferSizeMs;
        long chunkLengthMs;
        long currentBufferSizeMs;
        long lastBufferSizeMs;
        int qualitySwitchCount;
        String triggerReason = "";
        long playheadMs;
        long maxBufferSizeMs;
        double downloadTimeFactor = 1.0;
        long seekRangeEndMs;
        long nowMs;
    }

    private static final Map<Long, StateData> states = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    private abrJNI() {
    }

    static StateData state(long ptr) {
        StateData data = states.get(ptr);
        if (data == null) {
            throw new IllegalStateException("ABR state " + ptr + " does not exist");
        }
        return data;
    }

    static long new_State() {
        long handle = nextHandle.getAndIncrement();
        states.put(handle, new StateData());
        return handle;
    }

    static void delete_State(long ptr) {
        states.remove(ptr);
    }

    static void State_addFormat(long ptr, AbrState self, long formatPtr, AbrFormat format) {
        state(ptr).formats.add(format);
    }

    static void State_lastSegmentDownloadMs_set(long ptr, AbrState self, long value) {
        state(ptr).lastSegmentDownloadMs = value;
    }

    static long State_evaluationCounter_get(long ptr, AbrState self) {
        return state(ptr).evaluationCounter;
    }

    static void State_evaluationCounter_set(long ptr, AbrState self, long value) {
        state(ptr).evaluationCounter = value;
    }

    static void State_previousBitrateIdx_set(long ptr, AbrState self, int value) {
        state(ptr).previousBitrateIdx = value;
    }

    static int State_currentBitrateIdx_get(long ptr, AbrState self) {
        return state(ptr).currentBitrateIdx;
    }

    static void State_currentBitrateIdx_set(long ptr, AbrState self, int value) {
        state(ptr).currentBitrateIdx = value;
    }

    static void State_playbackSpeed_set(long ptr, AbrState self, double value) {
        state(ptr).playbackSpeed = value;
    }

    static void State_isSeeking_set(long ptr, AbrState self, boolean value) {
        state(ptr).seeking = value;
    }

    static void State_safeBufferSizeMs_set(long ptr, AbrState self, long value) {
        state(ptr).safeBufferSizeMs = value;
    }

    static void State_chunkLengthMs_set(long ptr, AbrState self, long value) {
        state(ptr).chunkLengthMs = value;
    }

    static long State_currentBufferSizeMs_get(long ptr, AbrState self) {
        return state(ptr).currentBufferSizeMs;
    }

    static void State_currentBufferSizeMs_set(long ptr, AbrState self, long value) {
        state(ptr).currentBufferSizeMs = value;
    }

    static void State_lastBufferSizeMs_set(long ptr, AbrState self, long value) {
        state(ptr).lastBufferSizeMs = value;
    }

    static int State_qualitySwitchCount_get(long ptr, AbrState self) {
        return state(ptr).qualitySwitchCount;
    }

    static void State_qualitySwitchCount_set(long ptr, AbrState self, int value) {
        state(ptr).qualitySwitchCount = value;
    }

    static String State_triggerReason_get(long ptr, AbrState self) {
        return state(ptr).triggerReason;
    }

    static void State_playheadMs_set(long ptr, AbrState self, long value) {
        state(ptr).playheadMs = value;
    }

    static void State_maxBufferSizeMs_set(long ptr, AbrState self, long value) {
        state(ptr).maxBufferSizeMs = value;
    }

    static void State_downloadTimeFactor_set(long ptr, AbrState self, double value) {
        state(ptr).downloadTimeFactor = value;
    }

    static void State_seekRangeEndMs_set(long ptr, AbrState self, long value) {
        state(ptr).seekRangeEndMs = value;
    }

    static void State_nowMs_set(long ptr, AbrState self, long value) {
        state(ptr).nowMs = value;
    }
}
