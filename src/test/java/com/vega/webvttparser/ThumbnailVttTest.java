/*
 * Tests WebVTT thumbnail tracks. WebVttParser turns a cached track file into SubVtt cues,
 * SpriteSheetCache learns where a sheet image is stored, and ThumbnailVttHelper picks the cue for
 * a second of playback and cuts its region from the sheet. The helpers write files into the cache
 * directory under the Base64 naming the player uses, so the parser and the cache find them there.
 * Only the first test fetches files, from the local backend. A sheet must be registered with the
 * cache before loadThumbnail can return a bitmap for its cues.
 */
package com.vega.webvttparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;

import com.vn.vega.base.util.Base64Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.Backend;
import vn.com.mimenix.cliptv.R;

/** The seek-bar thumbnails: a WebVTT track of sprite-sheet regions, cached the way the player caches it. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailVttTest {
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** The player's cache file of a URL: the cache dir, named by the URL's Base64. */
    File cached(String url) {
        // download, write and sheet all store through this name, so each file lands where the
        // player would look for the same URL.
        return new File(context.getCacheDir(), Base64Util.encodeBase64(url));
    }

    File download(String url) throws IOException {
        File file = cached(url);
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        return file;
    }

    File write(String url, String text) throws IOException {
        File file = cached(url);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** A sheet of w x h pixels, cached and registered for the URL. */
    void sheet(String url, int w, int h) throws IOException {
        try (OutputStream out = new FileOutputStream(cached(url))) {
            // A blank ARGB PNG is enough because the tests check only the sizes of the bitmaps cut
            // from it. PNG is lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registration is what lets loadThumbnail find this file; writing it alone is not enough,
        // as the last test shows.
        SpriteSheetCache.getInstance(context).addSpriteFile(cached(url).getAbsolutePath());
    }

    @Test
    public void theStreamsTrackGivesAThumbnailPerSeekPosition() throws IOException {
        Backend.reset();
        // Resolving an absolute path against the API base URL keeps the backend's host and port
        // and replaces the path.
        String track = new URL(new URL(context.getString(R.string.app_api_url)), "/media/thumbs/sprite.vtt").toString();
        List<SubVtt> cues = WebVttParser.parse(context, download(track).getAbsolutePath());
        assertEquals(2, cues.size());
        String sheetUrl = cues.get(1).getSpriteSheetUrl();
        // The sheet URL is taken from the second cue, and registering its download is what makes
        // the thumbnail loadable.
        SpriteSheetCache.getInstance(context).addSpriteFile(download(sheetUrl).getAbsolutePath());

        // Second 15 falls inside the second cue, which starts at 10 s.
        SubVtt cue = ThumbnailVttHelper.findCue(15, cues);
        assertSame(cues.get(1), cue);
        assertEquals("00:00:10.000", cue.getStartTime());
        Bitmap thumb = ThumbnailVttHelper.loadThumbnail(context, 15, cues);
        assertEquals(32, thumb.getWidth());
        assertEquals(18, thumb.getHeight());
    }

    @Test
    public void trackFormsAndRegions() throws IOException {
        String sheet = "http://cdn.test/sheet.png";
        sheet(sheet, 100, 50);
        // The track covers several forms the parser accepts: a byte-order mark, text after WEBVTT,
        // numbered and unnumbered cues, minute-only timestamps, cue settings after the times, and
        // a cue with no region fragment.
        List<SubVtt> cues = WebVttParser.parse(context, write("http://cdn.test/a.vtt", "\uFEFFWEBVTT - thumbnails\n\n"
                + "1\n00:00.000 --> 00:05.500 align:start\n" + sheet + "#xywh=0,0,40,25\n\n"
                + "2\n01:00:05.500 --> 01:00:10.000\n" + sheet + "#xywh=80,30,40,25\n\n"
                + "01:00:10.000 --> 01:00:20.000\n" + sheet + "\n").getAbsolutePath());
        assertEquals(3, cues.size());
        // Short timestamps are widened to hours, so 00:05.500 is read back as 00:00:05.500.
        assertEquals("00:00:05.500", cues.get(0).getEndTime());
        // 01:00:05.500 gives 3600 + 5 = 3605, so the start stamp is whole seconds with the
        // milliseconds dropped.
        assertEquals(3605, cues.get(1).getStartTimeStamp());

        // Second 2 lies in the first cue (0 to 5.5 s), so its 40 x 25 region at 0,0 comes back.
        Bitmap region = ThumbnailVttHelper.loadThumbnail(context, 2, cues);
        assertEquals(40, region.getWidth());
        assertEquals(25, region.getHeight());
        // a region past the sheet's edge is cut at the edge; a cue without one shows the whole sheet
        Bitmap edge = ThumbnailVttHelper.loadThumbnail(context, 3606, cues);
        // The second cue's region starts at x=80, y=30 on a 100 x 50 sheet, so only 100 - 80 = 20
        // by 50 - 30 = 20 pixels remain.
        assertEquals(20, edge.getWidth());
        assertEquals(20, edge.getHeight());
        assertEquals(100, ThumbnailVttHelper.loadThumbnail(context, 3610, cues).getWidth());

        // end times are exclusive; nothing before, between or after the cues
        assertSame(cues.get(2), ThumbnailVttHelper.findCue(3610, cues));
        // Second 6 lies after the first cue ends at 5.5 s and before the second cue starts at 3605
        // s.
        assertNull(ThumbnailVttHelper.findCue(6, cues));
        // 3620 equals the last cue's end (01:00:20), which is excluded.
        assertNull(ThumbnailVttHelper.findCue(3620, cues));
        assertNull(ThumbnailVttHelper.loadThumbnail(context, 6, cues));
    }

    @Test
    public void unreadableTracksAndMissingSheets() throws IOException {
        // A missing file and an SRT file without the WEBVTT header both give null rather than an
        // empty list.
        assertNull(WebVttParser.parse(context, new File(context.getCacheDir(), "none.vtt").getAbsolutePath()));
        assertNull(WebVttParser.parse(context, write("http://cdn.test/b.srt", "1\n00:00:01,000 --> 00:00:02,000\nHi\n").getAbsolutePath()));
        // A null cue list counts as no match instead of throwing.
        assertNull(ThumbnailVttHelper.findCue(1, null));

        List<SubVtt> cues = WebVttParser.parse(context, write("http://cdn.test/c.vtt",
                "WEBVTT\n\n00:00:00.000 --> 00:00:05.000\nhttp://cdn.test/not-yet.png#xywh=0,0,10,10\n").getAbsolutePath());
        assertNotNull(ThumbnailVttHelper.findCue(1, cues));
        // The cue is found, but its sheet was never registered with the cache, so no thumbnail is
        // returned.
        assertNull(ThumbnailVttHelper.loadThumbnail(context, 1, cues));
    }
}
