/*
 * Drives ExtendedTrackSelector directly. The inputs are one group of three H.264 video formats and
 * two single-track AAC audio groups: Vietnamese flagged as default, and English. Each selectTracks
 * call returns a SelectionState in its info field. After each change to the selector's settings,
 * the test asserts the offered video heights and the chosen audio language. The settings covered
 * are viewport size, HD permission, preferred video index, preferred audio language and audio
 * override.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.branovex.android.player.models.VideoTrackQuality;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The selector's rules: viewport and HD limits on video, and which audio track plays. */
@RunWith(RobolectricTestRunner.class)
public class ExtendedTrackSelectorTest {
    /**
     * Heights 234, 480 and 720 come at 400 kb/s, 1.2 Mb/s and 3 Mb/s. Settings made on the
     * selector persist across select calls within one test, and JUnit builds a new test instance,
     * with a new selector, for each test.
     */
    private final TrackGroupArray groups = new TrackGroupArray(
            new TrackGroup(video(400_000, 234), video(1_200_000, 480), video(3_000_000, 720)),
            new TrackGroup(audio("vi", C.SELECTION_FLAG_DEFAULT)),
            new TrackGroup(audio("en", 0)));
    /**
     * Index 0 is the video renderer and index 1 the audio renderer, matching the track types the
     * groups hold.
     */
    private final RendererCapabilities[] renderers = {handles(C.TRACK_TYPE_VIDEO), handles(C.TRACK_TYPE_AUDIO)};
    private final ExtendedTrackSelector selector = new ExtendedTrackSelector();

    @Before
    public void setUp() {
        // the track scoring reads the SDK's defaults, set by init
        Players.startBehindLicenceCheck();
    }

    @After
    public void tearDown() throws Exception {
        Players.stop();
    }

    private static Format video(int bitrate, int height) {
        // The format id is the height as a string. Width is height times 16/9 in integer division,
        // so 720 gives 1280, 480 gives 853 and 234 gives 416.
        return Format.createVideoContainerFormat(String.valueOf(height), null, MimeTypes.APPLICATION_M3U8,
                MimeTypes.VIDEO_H264, "avc1.4d401f", bitrate, height * 16 / 9, height, 25, 0);
    }

    private static Format audio(String language, int flags) {
        // The language is also the format id. Only the Vietnamese track gets the default selection
        // flag.
        return Format.createAudioContainerFormat(language, null, MimeTypes.APPLICATION_M3U8, MimeTypes.AUDIO_AAC,
                "mp4a.40.2", 96_000, 2, 48_000, flags, language);
    }

    private static RendererCapabilities handles(int type) {
        return new RendererCapabilities() {
            @Override
            public int getTrackType() {
                return type;
            }

            @Override
            public int supportsFormat(Format format) {
                // The track type derived from the sample MIME type must equal the renderer's, so
                // an audio format is unsupported on the video renderer and the reverse.
                return MimeTypes.getTrackType(format.sampleMimeType) == type ? FORMAT_HANDLED : FORMAT_UNSUPPORTED_TYPE;
            }

            @Override
            public int supportsMixedMimeTypeAdaptation() {
                return ADAPTIVE_NOT_SUPPORTED;
            }
        };
    }

    private ExtendedTrackSelector.SelectionState select() throws Exception {
        // The selector's own SelectionState travels in the result's info field, hence the cast.
        return (ExtendedTrackSelector.SelectionState) selector.selectTracks(renderers, groups, false).info;
    }

    private static List<Integer> heights(ExtendedTrackSelector.SelectionState state) {
        List<Integer> heights = new ArrayList<>();
        for (VideoTrackQuality quality : state.videoSelection.getQualities()) {
            heights.add(quality.getHeight());
        }
        return heights;
    }

    @Test
    public void videoQualitiesFitTheViewportAndTheHdPermission() throws Exception {
        // With no limits all three heights are offered. An 854 by 480 viewport drops 720, whose
        // width is 1280, but keeps 480 at width 853.
        assertEquals(List.of(234, 480, 720), heights(select()));
        selector.setMaxViewportSize(854, 480);
        assertEquals(List.of(234, 480), heights(select()));
        // With the viewport unbounded again, forbidding HD alone also drops 720.
        selector.setMaxViewportSize(Integer.MAX_VALUE, Integer.MAX_VALUE);
        selector.setHdAllowed(false);
        assertEquals(List.of(234, 480), heights(select()));
        // A preferred video index of -1 yields no video selection at all.
        selector.setPreferredVideoIndex(-1);
        assertNull(select().videoSelection);
    }

    @Test
    public void audioFollowsTheTrackThenTheLanguageThenTheDefaultFlag() throws Exception {
        // With no preference, the default-flagged Vietnamese track plays. A preferred language
        // switches to English, and an override of group 1, track 0 takes precedence over the
        // language and brings Vietnamese back.
        assertEquals("vi", select().audioSelection.getLanguage());
        selector.setPreferredAudioLanguage("en");
        assertEquals("en", select().audioSelection.getLanguage());
        selector.setAudioOverride(new IntPair(1, 0));
        assertEquals("vi", select().audioSelection.getLanguage());
        // a cleared override (config audio id -1) plays no audio
        selector.setAudioOverride(null);
        assertNull(select().audioSelection);
    }
}
