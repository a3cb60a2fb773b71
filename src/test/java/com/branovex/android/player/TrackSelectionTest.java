/*
 * Drives quality and audio-track selection on a running controller, using media that the local
 * backend serves. Each test starts the SDK past its licence check in setUp, opens a stream through
 * the Players helpers and waits for Playing. A video-format listener collects every format the
 * player delivers into delivered, and lastDelivered reads the newest one after letting the main
 * looper settle. tearDown resets the SDK so that each test starts it afresh.
 */
package com.branovex.android.player;

import static com.branovex.android.player.PlayerController.PlaybackState.Playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.google.android.exoplayer2.Format;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.Screens;

/** The viewer's quality and audio choices, as QualityConfigFragment and SoundSubFragment make them. */
@RunWith(RobolectricTestRunner.class)
public class TrackSelectionTest {
    /**
     * Both listener callbacks feed this list, so it holds manual and automatic selections alike,
     * in the order they arrive.
     */
    private final List<Format> delivered = new ArrayList<>();

    @Before
    public void setUp() {
        Players.startBehindLicenceCheck();
    }

    @After
    public void tearDown() throws Exception {
        Players.stop();
    }

    private PlayerController open(String file) throws Exception {
        Players.Events events = Players.open(Players.liveTvArgs(Players.url(file), 0, true, null));
        events.controller.addVideoFormatListener(new VideoFormatListener() {
            @Override
            public void onVideoTrackSelected(Format format, int trackIndex, long positionUs) {
                delivered.add(format);
            }

            @Override
            public void onVideoTrackQualitySelected(Format format, int trackIndex, long positionUs, VideoTrackQuality quality) {
                delivered.add(format);
            }
        });
        // The message prints the recorded errors, because reach also returns early when an error
        // is reported.
        assertTrue(events.errors.toString(), events.reach(Playing));
        return events.controller;
    }

    private Format lastDelivered() {
        // Settling first lets the selection made by the previous call reach the listener; without
        // it the list could still end with the earlier format. An empty list would throw
        // IndexOutOfBoundsException.
        Screens.settle(50);
        return delivered.get(delivered.size() - 1);
    }

    @Test
    public void qualitiesFitTheDisplayAndFollowTheViewersChoice() throws Exception {
        PlayerController c = open("master.m3u8");
        List<VideoTrackQuality> qualities = c.getVideoQualities();
        // the 1280x720 variant is larger than the display (INTENT_VIDEO_SIZE_FILTER)
        assertEquals(2, qualities.size());
        assertEquals(234, qualities.get(0).getHeight());
        assertEquals(480, qualities.get(1).getHeight());
        // the first guess fits the 800 kbit/s initial estimate
        assertEquals(234, c.getCurrentVideoQuality().getHeight());

        c.setVideoQuality(qualities.get(1));
        assertEquals(480, lastDelivered().height);
        assertEquals(qualities.get(1), c.getCurrentVideoQuality());
        // A manual choice is reported as index -2 rather than as a position in the quality list.
        assertEquals(-2, c.getFormatQualityIndex());

        // back to automatic: with 15 s or more buffered the quality is not lowered yet
        c.setVideoQuality(null);
        assertNull(c.getAbrConfig().manualSelection);
        // Two 3 s steps of player clock: after the first step the manual 480 is still the last one
        // delivered, and after the second the automatic choice drops to 234.
        Screens.pass(3000);
        assertEquals(480, lastDelivered().height);
        Screens.pass(3000);
        assertEquals(234, lastDelivered().height);
        assertEquals(234, c.getCurrentVideoQuality().getHeight());
    }

    @Test
    public void audioStartsWithTheMainTrackAndFollowsTheViewersChoice() throws Exception {
        PlayerController c = open("manifest.mpd");
        List<AudioTrack> tracks = c.getAudioTracks();
        assertEquals(2, tracks.size());
        // The Vietnamese track is the one playback starts with, and list order puts English
        // second.
        assertEquals("vi", c.getSelectedAudioTrack().getLanguage());
        AudioTrack english = tracks.get(1);
        assertEquals("en", english.getLanguage());

        c.setSelectedAudioTrack(english);
        assertSame(english, c.getSelectedAudioTrack());
        assertEquals("en", lastDelivered().language);
        // the choice is what a release saves for the resume
        assertEquals(english.getSelectedIndex(), c.buildCurrentConfig().audioTrackId);
    }

    @Test
    public void hlsAudioRenditionsCarryTheirNames() throws Exception {
        // SoundSubFragment shows the name and skips tracks with neither name nor language
        List<AudioTrack> tracks = open("master.m3u8").getAudioTracks();
        // These names come from the renditions in the HLS master playlist rather than from the
        // language codes.
        assertEquals("Tiếng Việt", tracks.get(0).getName());
        assertEquals("English", tracks.get(1).getName());
    }
}
