/*
 * Turns audio pipeline failures into BranovexPlayerException reports sent to the given
 * PlayerListeners, while the routine audio lifecycle callbacks are accepted and ignored. Each
 * error method builds one exception from two integer codes, a message and the cause, then calls
 * notifyError.
 */
package com.branovex.android.player;

import android.media.MediaCodec;

import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;

public class AudioRendererErrorListener implements AudioRendererEventListener, DecoderErrorListener {

  private final PlayerListeners errorSink;

  public AudioRendererErrorListener(PlayerListeners errorSink) {
    this.errorSink = errorSink;
  }

  @Override
  public void onAudioEnabled(DecoderCounters counters) {

  }

  @Override
  public void onAudioSessionId(int sessionId) {

  }

  @Override
  public void onAudioInputFormatChanged(Format format) {

  }

  @Override
  public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

  }

  @Override
  public void onAudioDisabled(DecoderCounters counters) {

  }

  @Override
  public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {

  }

  /**
   * Sink initialization and configuration failures use the same code pair and message, so
   * listeners cannot tell them apart by their codes.
   */
  public void onSinkInitError(AudioSink.InitializationException e) {
    BranovexPlayerException playerException = new BranovexPlayerException(2,
        1, "Error while initializing the audio track", e);
    errorSink.notifyError(playerException);
  }

  public void onSinkConfigError(AudioSink.ConfigurationException e) {
    BranovexPlayerException playerException = new BranovexPlayerException(2,
        1, "Error while initializing the audio track", e);
    errorSink.notifyError(playerException);
  }

  /**
   * Write failures use first code 1 and second code 2, unlike the 2, 1 pair used for
   * initialization.
   */
  public void onSinkWriteError(AudioSink.WriteException e) {
    BranovexPlayerException playerException = new BranovexPlayerException(1,
        2, "Error while writing data to the audio track", e);
    errorSink.notifyError(playerException);
  }

  @Override
  public void onDecoderInitError(MediaCodecRenderer.DecoderInitializationException e) {
    BranovexPlayerException playerException = new BranovexPlayerException(2,
        2, "Error while initializing the audio decoder", e);
    errorSink.notifyError(playerException);
  }

  /**
   * The extra detail joins the exception message and the crypto error code, so message "m" with
   * code 6 gives "m 6". When the message is null the detail is null, even though the code exists.
   */
  @Override
  public void onCryptoError(MediaCodec.CryptoException e) {
    BranovexPlayerException playerException;
    playerException = new BranovexPlayerException(2, 4,
        "Error decrypting audio data", e, e.getMessage() != null? e.getMessage() + " " + e.getErrorCode(): null);
    errorSink.notifyError(playerException);
  }
}
