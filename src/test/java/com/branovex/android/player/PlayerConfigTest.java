package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.os.Parcel;

import com.branovex.android.SdkConsts;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player arguments as the live TV screen passes them, read into a PlayerConfig and saved again. */
@RunWith(RobolectricTestRunner.class)
public class PlayerConfigTest {
    private static void assertAppConfig(PlayerConfig config) {
        assertEquals(Players.url("live.m3u8"), config.url);
        assertEquals(1, config.streamType);
        assertFalse(config.autoPlay);
        assertEquals(7_000_000L, config.startPosition);
        // INTENT_VIDEO_SIZE_FILTER asks for the display size: a zero viewport
        assertEquals(SdkConsts.zeroSize, config.viewportSize);
        assertEquals(15000, config.liveConfig.liveEdgeLatencyMs);
        assertEquals(5_000_000L, config.abrConfig.minDurationForQualityIncreaseUs);
        assertEquals(15_000_000L, config.abrConfig.maxDurationForQualityDecreaseUs);
        assertEquals(3000L, config.bufferConfig.lowMediaTimeMs);
        DrmTodayConfiguration drm = (DrmTodayConfiguration) config.drmConfiguration;
        assertEquals("42", drm.userId);
        assertEquals("MERCHANT_ID", drm.merchant);
        assertEquals(DrmType.Widevine, drm.drmType);
        // no track chosen: video and audio are chosen automatically
        assertEquals(-2, config.videoTrackId);
        assertEquals(-2, config.audioTrackId);
    }

    @Test
    public void liveTvArgumentsSurviveTheBundleAndAParcel() throws Exception {
        DrmTodayConfiguration drm = new DrmTodayConfiguration.Builder("http://127.0.0.1/drmtoday", "42", "sessionId", "MERCHANT_ID", "ch-1", DrmType.Widevine).build();
        PlayerConfig config = new PlayerConfig.Builder(Players.liveTvArgs(Players.url("live.m3u8"), 7_000_000L, false, drm)).build();
        assertAppConfig(config);

        Bundle saved = new Bundle();
        config.writeToBundle(saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(PlayerConfig.class.getClassLoader());
        parcel.recycle();
        assertAppConfig(new PlayerConfig.Builder(restored).build());
    }

    @Test
    public void streamTypeFollowsTheUrlsPath() throws Exception {
        assertEquals(0, new PlayerConfig.Builder(Players.filmArgs("http://h/a/manifest.mpd?t=1", 0, true, null)).build().streamType);
        assertEquals(1, new PlayerConfig.Builder(Players.filmArgs("http://h/a/INDEX.M3U8", 0, true, null)).build().streamType);
        assertEquals(2, new PlayerConfig.Builder(Players.filmArgs("http://h/a/film.ism/Manifest", 0, true, null)).build().streamType);
        assertEquals(3, new PlayerConfig.Builder(Players.filmArgs("http://h/a/film.mp4", 0, true, null)).build().streamType);
    }
}
