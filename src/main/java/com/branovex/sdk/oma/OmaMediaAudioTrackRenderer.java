/*
 * An audio renderer that feeds output from the native codec into an ExoPlayer DefaultAudioSink and
 * also acts as the playback clock. Input format changes record the PCM encoding, channel count and
 * encoder delay and padding. configureCodec sets up passthrough or normal decoding, and
 * onOutputFormatChanged configures the sink from the codec's output format or the saved
 * passthrough format. processOutputBuffer writes each output buffer to the sink and releases it
 * once fully consumed. Lifecycle callbacks start, pause, reset and release the sink, and sink
 * errors are posted to the listener through the event handler before being rethrown as playback
 * exceptions.
 */
package com.branovex.sdk.oma;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import com.branovex.android.player.AudioRendererErrorListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.MediaClock;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Decodes audio through the native codec and renders it using an {@link AudioSink}.
 */
@TargetApi(16)
final class OmaMediaAudioTrackRenderer extends OmaMediaTrackRenderer implements MediaClock,
    AudioSink.Listener {

  private final AudioSink audioSink;
  final AudioRendererErrorListener audioErrorListener;
  /**
   * Set per codec in configureCodec and read when the output format is applied.
   */
  private boolean discardChannelsWorkaround;
  private int pcmEncoding;
  /**
   * The channel count declared by the input format, used to trim extra decoder channels in the
   * workaround.
   */
  private int channelCount;
  private int encoderDelay;
  private int encoderPadding;
  private int tunnelingSessionId;

  /**
   * The last position reported to the player, kept from moving backwards except after a reset.
   */
  private long positionUs;
  private boolean positionNeedsReset;
  /**
   * Chosen in getDecoderInfo and read later by configureCodec and processOutputBuffer, so it must
   * be set before the codec is configured.
   */
  private boolean passthroughActive;

  /**
   * The codec's media format keeping its original MIME type while passthrough is active, otherwise
   * null.
   */
  private MediaFormat passthroughFormat;

  public OmaMediaAudioTrackRenderer(MediaCodecSelector mediaCodecSelector, OmaDrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys, Handler eventHandler, AudioRendererErrorListener eventListener, AudioCapabilities audioCapabilities, int streamType) {
    super(C.TRACK_TYPE_AUDIO, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener);
    audioErrorListener = eventListener;
    // An empty processor array means PCM goes to the sink without extra processing.
    audioSink = new DefaultAudioSink(audioCapabilities, new AudioProcessor[0]);
    // Sink callbacks such as underrun and position discontinuity come back to this renderer.
    audioSink.setListener(this);
    // onEnabled replaces this value with the session id of the renderer's configuration.
    tunnelingSessionId = C.AUDIO_SESSION_ID_UNSET;
  }

  private static boolean codecNeedsDiscardChannelsWorkaround(String codecName) {
    // The workaround applies to this AAC decoder on some Samsung devices below API 24.
    return Util.SDK_INT < 24 && "OMX.SEC.aac.dec".equals(codecName)
        && "samsung".equals(Util.MANUFACTURER)
        && (Util.DEVICE.startsWith("zeroflte") || Util.DEVICE.startsWith("herolte")
            || Util.DEVICE.startsWith("heroqlte"));
  }

  @Override
  public void onUnderrun(final int bufferSize, final long bufferSizeMs,
      final long elapsedSinceLastFeedMs) {
    if (eventHandler != null && audioErrorListener != null) {
      // The notification is posted so the listener runs on the handler's thread, not the playback
      // thread.
      eventHandler.post(new OmaAudioUnderrunNotifier(this, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
    }
  }

  @Override
  public void onAudioSessionId(int audioSessionId) {
  }

  protected boolean allowPassthrough(String mimeType) {
    // Types with no passthrough encoding map to ENCODING_INVALID and are rejected before the sink
    // is asked.
    int encoding = MimeTypes.getEncoding(mimeType);
    return encoding != C.ENCODING_INVALID && audioSink.isEncodingSupported(encoding);
  }

  @Override
  protected MediaCodecInfo getDecoderInfo(MediaCodecSelector mediaCodecSelector, Format format, boolean requiresSecureDecoder) throws MediaCodecUtil.DecoderQueryException {
    if (allowPassthrough(format.sampleMimeType)) {
      MediaCodecInfo passthroughDecoderInfo = mediaCodecSelector.getPassthroughDecoderInfo();
      if (passthroughDecoderInfo != null) {
        passthroughActive = true;
        return passthroughDecoderInfo;
      }
    }
    // The flag is cleared on the normal decoder path so a previous passthrough choice does not
    // carry over.
    passthroughActive = false;
    return super.getDecoderInfo(mediaCodecSelector, format, requiresSecureDecoder);
  }

  @Override
  public MediaClock getMediaClock() {
    return this;
  }

  @Override
  public PlaybackParameters getPlaybackParameters() {
    return audioSink.getPlaybackParameters();
  }

  @Override
  public long getPositionUs() {
    long newPositionUs = audioSink.getCurrentPositionUs(isEnded());
    if (newPositionUs != AudioSink.CURRENT_POSITION_NOT_SET) {
      // Example: with positionUs at 1,000,000 a sink report of 990,000 leaves it at 1,000,000.
      // After a seek or discontinuity, 990,000 is taken as is.
      positionUs = positionNeedsReset ? newPositionUs : Math.max(positionUs, newPositionUs);
      positionNeedsReset = false;
    }
    return positionUs;
  }

  @Override
  public void handleMessage(int messageType, Object message)
      throws ExoPlaybackException {
    switch (messageType) {
      case C.MSG_SET_VOLUME:
        audioSink.setVolume((Float) message);
        break;
      case C.MSG_SET_AUDIO_ATTRIBUTES:
        AudioAttributes audioAttributes = (AudioAttributes) message;
        audioSink.setAudioAttributes(audioAttributes);
        break;
      default:
        super.handleMessage(messageType, message);
        break;
    }
  }

  @Override
  public boolean isEnded() {
    // The renderer counts as ended only once the codec has finished and the sink has drained its
    // queued audio.
    return super.isEnded() && !audioSink.hasPendingData();
  }

  @Override
  public boolean isReady() {
    // Pending sink data keeps the renderer ready even while the codec has no output.
    return audioSink.hasPendingData() || super.isReady();
  }

  @Override
  protected void onDisabled() {
    try {
      audioSink.release();
    } finally {
      // The finally block makes sure superclass teardown runs even if releasing the sink throws.
      super.onDisabled();
      // Makes the decoder counter updates visible to other threads.
      decoderCounters.ensureUpdated();
    }
  }

  @Override
  protected void onEnabled(boolean joining) throws ExoPlaybackException {
    super.onEnabled(joining);

    // The tunneling session comes from the renderer's configuration; enabling it uses the API 21
    // sink path.
    tunnelingSessionId = getConfiguration().tunnelingAudioSessionId;
    if (tunnelingSessionId != C.AUDIO_SESSION_ID_UNSET) {
      audioSink.enableTunnelingV21(tunnelingSessionId);
    } else {
      audioSink.disableTunneling();
    }
  }

  @Override
  protected void onCodecInitialized(String name, long initializedTimestampMs,
      long initializationDurationMs) {

  }

  @Override
  protected void onInputFormatChanged(Format format) throws ExoPlaybackException {
    super.onInputFormatChanged(format);

    // If the input format is anything other than PCM then we assume that the audio decoder will
    // output 16-bit PCM.
    pcmEncoding = MimeTypes.AUDIO_RAW.equals(format.sampleMimeType) ? format.pcmEncoding
        : C.ENCODING_PCM_16BIT;

    channelCount = format.channelCount;
    // A format with no delay or padding (NO_VALUE) is treated as 0 frames to trim.
    encoderDelay = format.encoderDelay == Format.NO_VALUE ? 0 : format.encoderDelay;
    encoderPadding = format.encoderPadding == Format.NO_VALUE ? 0 : format.encoderPadding;

  }

  @Override
  public void onPositionDiscontinuity() {
    // The next getPositionUs takes the sink's value even if it is smaller than the last one.
    positionNeedsReset = true;
  }

  @Override
  protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
    super.onPositionReset(positionUs, joining);
    audioSink.reset();
    this.positionUs = positionUs;
    positionNeedsReset = true;
    // Clearing the index makes the next output buffer get its position and limit set from its own
    // info.
    lastOutputBufferIndex = -1;
  }

  @Override
  protected void onStarted() {
    super.onStarted();
    // The sink starts after the superclass, so audio plays only once the renderer is started.
    audioSink.play();
  }

  @Override
  protected void onStopped() {
    // The sink is paused before the superclass stops.
    audioSink.pause();
    super.onStopped();
  }

  @Override
  protected void renderToEndOfStream() throws ExoPlaybackException {
    try {
      // Plays out whatever the sink still holds; a failed write is reported and then rethrown.
      audioSink.playToEndOfStream();
    } catch (AudioSink.WriteException e) {
      notifyWriteError(e);
      throw ExoPlaybackException.createForRenderer(e, getIndex());
    }
  }

  @Override
  public PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters) {
    // Returns the parameters the sink actually applied, which may differ from the request.
    return audioSink.setPlaybackParameters(playbackParameters);
  }

  @Override
  protected int
      querySupportedFormat(MediaCodecSelector mediaCodecSelector, Format format)
      throws MediaCodecUtil.DecoderQueryException {
    String mimeType = format.sampleMimeType;
    if (!MimeTypes.isAudio(mimeType)) {
      return FORMAT_UNSUPPORTED_TYPE;
    }
    int tunnelingSupport = Util.SDK_INT >= 21 ? TUNNELING_SUPPORTED : TUNNELING_NOT_SUPPORTED;
    // Check if the audio sink supports the format.
    boolean supportsFormat = allowPassthrough(mimeType);
    if (supportsFormat) {
      MediaCodecInfo decoderInfo = mediaCodecSelector.getPassthroughDecoderInfo();
      if (decoderInfo != null) {
        // A passthrough-capable format is reported as handled without checking sample rate or
        // channel count.
        return tunnelingSupport | ADAPTIVE_NOT_SEAMLESS | FORMAT_HANDLED;
      }
    }
    // Check if the codec can support the format as given.
    MediaCodecInfo decoderInfo = mediaCodecSelector.getDecoderInfo(mimeType, format.codecs, false);
    if (decoderInfo == null) {
      return FORMAT_UNSUPPORTED_SUBTYPE;
    }
    // Below API 21 the decoder cannot be queried, so it is assumed capable, and NO_VALUE fields
    // skip their check. Example: a 96 kHz stream on a decoder without 96 kHz support yields
    // FORMAT_EXCEEDS_CAPABILITIES.
    boolean decoderCapable = Util.SDK_INT < 21 || ((format.sampleRate == Format.NO_VALUE
        || decoderInfo.isAudioSampleRateSupportedV21(format.sampleRate))
        && (format.channelCount == Format.NO_VALUE
        || decoderInfo.isAudioChannelCountSupportedV21(format.channelCount)));
    int formatSupport = decoderCapable ? FORMAT_HANDLED : FORMAT_EXCEEDS_CAPABILITIES;
    return tunnelingSupport | ADAPTIVE_NOT_SEAMLESS | formatSupport;
  }

  @Override
  protected void configureCodec(MediaCodecInfo codecInfo, MediaFormat mediaFormat) {
    String codecMimeType = mediaFormat.getString(MediaFormat.KEY_MIME);
    discardChannelsWorkaround = codecNeedsDiscardChannelsWorkaround(codecInfo.name);
    if (passthroughActive) {
      // Override the MIME type used to configure the codec if we are using a passthrough decoder.
      mediaFormat.setString(MediaFormat.KEY_MIME, MimeTypes.AUDIO_RAW);
      codec_configure(mediaFormat, null, null, 0);
      // The real MIME type is restored afterwards, so the saved format still names the passthrough
      // encoding for onOutputFormatChanged.
      mediaFormat.setString(MediaFormat.KEY_MIME, codecMimeType);
      passthroughFormat = mediaFormat;
    } else {
      codec_configure(mediaFormat, null, null, 0);
      passthroughFormat = null;
    }
  }

  @Override
  protected void onOutputFormatChanged(MediaFormat format) throws ExoPlaybackException {
    MediaFormat passthroughFormat = this.passthroughFormat;
    int encoding;
    if (passthroughFormat != null) {
      encoding = MimeTypes.getEncoding(passthroughFormat.getString(MediaFormat.KEY_MIME));
      // In passthrough the saved input format replaces the codec's format, so channel count and
      // sample rate come from the stream itself.
      format = this.passthroughFormat;
    } else {
      encoding = pcmEncoding;
    }
    int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    int[] channelMap = null;
    // Example: the decoder reports 6 channels for stereo input (this.channelCount 2), so
    // channelMap becomes {0, 1} and keeps only the first two.
    if (discardChannelsWorkaround && channelCount == 6 && this.channelCount < 6) {
      channelMap = new int[this.channelCount];
      for (int i = 0; i < channelMap.length; i++) {
        channelMap[i] = i;
      }
    }
    try {
      // A buffer size of 0 leaves the sink to choose its own buffer size.
      audioSink.configure(encoding, channelCount, sampleRate, 0, channelMap,
          encoderDelay, encoderPadding);
    } catch (AudioSink.ConfigurationException e) {
      notifyConfigurationError(e);
      throw ExoPlaybackException.createForRenderer(e, getIndex());
    }
  }

  @Override
  protected boolean processOutputBuffer(long positionUs, long elapsedRealtimeUs,
      MediaCodec.BufferInfo bufferInfo, int bufferIndex,
      boolean shouldSkip) throws ExoPlaybackException {
    if (passthroughActive && ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)) {
      // Discard output buffers from the passthrough (raw) decoder containing codec specific data.
      codec_releaseOutputBuffer(bufferIndex, false);
      // Returning true tells the caller the buffer is done, though nothing was played.
      return true;
    }
    if (shouldSkip) {
      codec_releaseOutputBuffer(bufferIndex, false);
      decoderCounters.skippedOutputBufferCount++;
      audioSink.handleDiscontinuity();
      // The skipped buffer is released unplayed, and the sink is told its timestamps will jump.
      return true;
    }
    try {
      ByteBuffer buffer = codec_getOutputBuffer(bufferIndex);
      // After a reset or release, the next buffer is positioned from its info and its index recorded.
      if (lastOutputBufferIndex == -1) {
        ((Buffer) buffer).position(bufferInfo.offset);
        ((Buffer) buffer).limit(bufferInfo.offset + bufferInfo.size);
        lastOutputBufferIndex = bufferIndex;
      }
      // Reposition the buffer only when the output buffer index changes
      if (lastOutputBufferIndex != bufferIndex) {
        ((Buffer) buffer).position(bufferInfo.offset);
        ((Buffer) buffer).limit(bufferInfo.offset + bufferInfo.size);
        lastOutputBufferIndex = bufferIndex;
      }
      // handleBuffer may consume only part of the buffer and return false. The buffer then keeps
      // its advanced position, and because the index stays the same, the next call resumes where
      // this one stopped.
      boolean woBuffer = audioSink.handleBuffer(buffer, bufferInfo.presentationTimeUs);
      if (woBuffer) {
        codec_releaseOutputBuffer(bufferIndex, false);
        // The index is reset so the next buffer is positioned from its own info.
        lastOutputBufferIndex = -1;
        decoderCounters.renderedOutputBufferCount++;
        return true;
      }
    } catch (AudioSink.WriteException e) {
      notifyWriteError(e);
      throw ExoPlaybackException.createForRenderer(e, getIndex());
    } catch (AudioSink.InitializationException e) {
      notifyInitializationError(e);
      throw ExoPlaybackException.createForRenderer(e, getIndex());
    }
    // False leaves the output buffer unreleased, with lastOutputBufferIndex still pointing at it.
    return false;
  }

  /**
   * Like the other two notifiers, this posts only when both an event handler and a listener exist.
   */
  private void notifyInitializationError(final AudioSink.InitializationException e) {
    if (eventHandler != null && audioErrorListener != null) {
      eventHandler.post(new OmaAudioInitErrorNotifier(this, e));
    }
  }

  private void notifyWriteError(final AudioSink.WriteException e) {
    if (eventHandler != null && audioErrorListener != null) {
      eventHandler.post(new OmaAudioWriteErrorNotifier(this, e));
    }
  }

  private void notifyConfigurationError(final AudioSink.ConfigurationException e) {
    if (eventHandler != null && audioErrorListener != null) {
      eventHandler.post(new AudioErrorDispatcher(this, e));
    }
  }

  /**
   * -1 means no output buffer has been seen since the last reset or buffer release.
   */
  private int lastOutputBufferIndex;

  /**
   * Returns the codec's output buffer for the index; processOutputBuffer sets its position and
   * limit.
   */
  protected native ByteBuffer codec_getOutputBuffer(int index);
}
