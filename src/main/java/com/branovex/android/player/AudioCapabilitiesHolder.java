/*
 * Keeps one shared copy of the device's audio capabilities. The first getInstance call registers
 * an AudioCapabilitiesReceiver on the application context and stores the capabilities it returns.
 * After that, each change callback overwrites them.
 */
package com.branovex.android.player;

import android.content.Context;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;

public class AudioCapabilitiesHolder implements AudioCapabilitiesReceiver.Listener {


  private AudioCapabilitiesReceiver receiver;
  private AudioCapabilities capabilities;
  private static AudioCapabilitiesHolder instance;

  private AudioCapabilitiesHolder(Context context) {
    if(context == null) {
      context = PlayerSDK.getContext();
    }
    receiver = new AudioCapabilitiesReceiver(context.getApplicationContext(), this);
    capabilities = this.receiver.register();
  }

  /**
   * The check is lazy and unsynchronized. The context only matters on the first call (a null one
   * falls back to the SDK context), and later calls return the existing holder.
   */
  public static AudioCapabilitiesHolder getInstance(Context context) {
    if(instance == null) {
      instance = new AudioCapabilitiesHolder(context);
    }
    return instance;
  }

  @Override
  public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
    capabilities = audioCapabilities;
  }

  public AudioCapabilities getAudioCapabilities() {
    return capabilities;
  }
}
