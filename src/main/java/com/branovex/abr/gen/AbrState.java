/*
 * Java handle to a native state record holding buffer, bitrate-index, playback and timing values.
 * Each getter and setter passes the stored native address to a matching abrJNI call, so the values
 * live in native memory, not in Java fields. The public constructor allocates a new native record
 * and owns it. The protected constructor wraps an existing address with whatever ownership the
 * caller passes. dispose, which finalize also runs, frees the record only when owned, then zeroes
 * the address either way.
 */
package com.branovex.abr.gen;

public class AbrState {
  /**
   * Address of the native record, passed to every abrJNI call; 0 once dispose has run.
   */
  private transient long nativePtr;
  /**
   * True when this object must free the native record; dispose clears it before calling
   * delete_State.
   */
  protected transient boolean owned;

  protected AbrState(long nativePtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    this.nativePtr = nativePtr;
  }

  /**
   * Gives 0 for a null object, so callers can hand abrJNI a zero address instead of dereferencing
   * null.
   */
  protected static long getNativePtr(AbrState obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @Override
  protected void finalize() {
    dispose();
  }

  /**
   * Synchronized, so an explicit call and the finalizer's call cannot both pass the nonzero check
   * and delete the same record.
   */
  public synchronized void dispose() {
    if (nativePtr != 0) {
      if (owned) {
        owned = false;
        abrJNI.delete_State(nativePtr);
      }
      // Zeroed even when not owned, so this object stops pointing at a record it never freed.
      nativePtr = 0;
    }
  }

  public void setLastSegmentDownloadMs(long value) {
    // Writes straight into the native record; no Java copy is kept, so each getter reads the
    // current native value.
    abrJNI.State_lastSegmentDownloadMs_set(nativePtr, this, value);
  }

  public long getEvaluationCounter() {
    return abrJNI.State_evaluationCounter_get(nativePtr, this);
  }

  public void setPreviousBitrateIdx(int value) {
    abrJNI.State_previousBitrateIdx_set(nativePtr, this, value);
  }

  public void setPlaybackSpeed(double value) {
    abrJNI.State_playbackSpeed_set(nativePtr, this, value);
  }

  public void setSeeking(boolean value) {
    abrJNI.State_isSeeking_set(nativePtr, this, value);
  }

  public void setSafeBufferSizeMs(long value) {
    abrJNI.State_safeBufferSizeMs_set(nativePtr, this, value);
  }

  public void setChunkLengthMs(long value) {
    abrJNI.State_chunkLengthMs_set(nativePtr, this, value);
  }

  public void setCurrentBufferSizeMs(long value) {
    abrJNI.State_currentBufferSizeMs_set(nativePtr, this, value);
  }

  public int getQualitySwitchCount() {
    return abrJNI.State_qualitySwitchCount_get(nativePtr, this);
  }

  public String getTriggerReason() {
    return abrJNI.State_triggerReason_get(nativePtr, this);
  }

  /**
   * Allocates a fresh native record and marks it owned, so dispose will free it.
   */
  public AbrState() {
    this(abrJNI.new_State(), true);
  }

  public void setPlayheadMs(long value) {
    abrJNI.State_playheadMs_set(nativePtr, this, value);
  }

  public void setMaxBufferSizeMs(long value) {
    abrJNI.State_maxBufferSizeMs_set(nativePtr, this, value);
  }

  public void setDownloadTimeFactor(double value) {
    abrJNI.State_downloadTimeFactor_set(nativePtr, this, value);
  }

  public void setEvaluationCounter(long value) {
    abrJNI.State_evaluationCounter_set(nativePtr, this, value);
  }

  public void setQualitySwitchCount(int value) {
    abrJNI.State_qualitySwitchCount_set(nativePtr, this, value);
  }

  public void setSeekRangeEndMs(long value) {
    abrJNI.State_seekRangeEndMs_set(nativePtr, this, value);
  }

  public void setLastBufferSizeMs(long value) {
    abrJNI.State_lastBufferSizeMs_set(nativePtr, this, value);
  }

  public void setNowMs(long value) {
    abrJNI.State_nowMs_set(nativePtr, this, value);
  }

  public void setCurrentBitrateIdx(int value) {
    abrJNI.State_currentBitrateIdx_set(nativePtr, this, value);
  }

  public long getCurrentBufferSizeMs() {
    return abrJNI.State_currentBufferSizeMs_get(nativePtr, this);
  }

  public void addFormat(AbrFormat format) {
    // A null format reaches abrJNI as address 0, via getNativePtr.
    abrJNI.State_addFormat(nativePtr, this, AbrFormat.getNativePtr(format), format);
  }

  public int getCurrentBitrateIdx() {
    return abrJNI.State_currentBitrateIdx_get(nativePtr, this);
  }

}
