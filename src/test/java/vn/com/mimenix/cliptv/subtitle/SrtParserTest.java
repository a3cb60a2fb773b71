package vn.com.mimenix.cliptv.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The app's own SRT parsing, which the player's subtitle line shows. */
public class SrtParserTest {

    static ChapterIndex parse(String srt) throws IOException {
        return new SrtParser().parse("test.srt", new ByteArrayInputStream(srt.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void cuesAreKeyedByStartWithTheirTextAndEnd() throws IOException {
        ChapterIndex index = parse("\uFEFF1\n00:00:01,000 --> 00:00:02,500\nHello\nthere\n\n2\n01:02:03,004 --> 01:02:04,000\nBye\n\n");
        assertEquals("", index.errors);
        assertTrue(index.finished);
        assertEquals(2, index.captions.size());
        SubtitleCue first = index.captions.get(1000);
        assertEquals("Hello<br />there<br />", first.text);
        assertEquals(2500, first.end.millis);
        assertEquals(3723004, (int) index.captions.lastKey());
    }

    @Test
    public void badBlocksAreSkippedAndReported() throws IOException {
        // a block out of order, a bad time line, two cues at one time and a last cue with no blank line after it
        ChapterIndex index = parse("1\n00:00:01,000 --> 00:00:02,000\nA\n\n5\n00:00:03,000 --> 00:00:04,000\nSkipped\n\n"
                + "2\n00:00:01,000 --> 00:00:02,000\nSame start\n\n3\nnot a time\nLost\n\n4\n00:00:09,000 --> 00:00:10,000\nEnd");
        assertTrue(index.errors, index.errors.contains("2 expected at line 5"));
        assertTrue(index.errors, index.errors.contains("incorrect time format"));
        assertTrue(index.errors, index.errors.contains("same start time"));
        assertEquals("A<br />", index.captions.get(1000).text);
        assertEquals("Same start<br />", index.captions.get(1001).text);
        assertEquals(3, index.captions.size());
        assertEquals("End<br />", index.captions.get(9000).text);
        assertTrue(index.finished);
        // a last cue cut short before its text
        assertTrue(parse("1\n00:00:01,000 --> 00:00:02,000").errors.contains("unexpected end of file"));
    }
}
