/*
 * Reads SRT subtitles into a ChapterIndex keyed by cue start time in milliseconds. Each block must
 * be the next caption number, then a time line, then text lines up to a blank line. A block that
 * breaks this is skipped, and a note is appended to ci.errors. The input stream is closed when the
 * loop ends.
 */
package vn.com.mimenix.cliptv.subtitle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SrtParser implements SubtitleParser {

    /**
     * Drops a leading U+FEFF byte order mark, which InputStreamReader keeps as a character; null
     * passes through so end of stream stays detectable.
     */
    private String stripBom(String string) {
        if (string != null && hasBom(string)) {
            return string.substring(1);
        }

        return string;
    }

    private boolean hasBom(String string) {
        return string.length() > 0 && string.charAt(0) == '\uFEFF';
    }

    public ChapterIndex parse(String filename, InputStream is) throws IOException {
        ChapterIndex ci = new ChapterIndex();
        InputStreamReader reader;
        BufferedReader buf;
        // Caption number expected next; it advances only on a match, so after one gap in the
        // numbering every later block mismatches and is skipped.
        int nrOfCaption = 1;
        int lineNr = 0;
        boolean isContend = false;
        SubtitleCue cue = new SubtitleCue();

        reader = new InputStreamReader(is);
        buf = new BufferedReader(reader);

        ci.source = filename;

        String line = stripBom(buf.readLine());
        try {
            while (line != null) {
                line = line.trim();
                lineNr++;
                if (!line.isEmpty()) {
                    isContend = true;

                    // Caption number
                    try {
                        if (nrOfCaption != Integer.parseInt(line)) {
                            throw new Exception();
                        }
                        nrOfCaption++;
                    } catch (Exception E) {
                        ci.errors += nrOfCaption + " expected at line " + lineNr;
                        ci.errors += "\n skipping to next line\n\n";
                        isContend = false;
                    }

                    if (isContend) {
                        // caption time
                        try {
                            lineNr++;
                            // At end of file readLine returns null and trim throws, which this
                            // inner catch reports as a bad time format.
                            line = stripBom(buf.readLine().trim());
                            // Only the first and last 12 characters are read, so in 00:00:01,000
                            // --> 00:00:04,500 the arrow and spacing between the two times are
                            // never checked.
                            String start = line.substring(0, 12);
                            String end = line.substring(line.length() - 12, line.length());
                            cue.start = new Timestamp("hh:mm:ss,ms", start);
                            cue.end = new Timestamp("hh:mm:ss,ms", end);
                        } catch (Exception e) {
                            ci.errors += "incorrect time format at line " + lineNr;
                            isContend = false;
                        }
                    }
                    if (isContend) {
                        lineNr++;
                        line = stripBom(buf.readLine().trim());
                        String content = "";
                        // content start
                        while (!line.isEmpty()) {
                            // Each text line is followed by a br tag, so Hello and World give
                            // Hello<br />World<br />; end of file counts as a blank line, which
                            // keeps a last caption that has no trailing blank.
                            content += line + "<br />";
                            String next = buf.readLine();
                            line = next == null ? "" : stripBom(next.trim());
                            lineNr++;
                        }

                        cue.text = content;

                        int capStartInt = cue.start.millis;
                        // Start times already taken are bumped by 1 ms until free, so a second cue
                        // at 1000 is stored under key 1001 while its own start field stays 1000.
                        while (ci.captions.containsKey(capStartInt)) {
                            capStartInt++;
                        }
                        if (capStartInt != cue.start.millis) {
                            ci.errors += "caption with same start time found...\n\n";
                        }
                        ci.captions.put(capStartInt, cue);
                    }
                    // skip to the end of the current caption
                    while (!line.isEmpty()) {
                        // After a rejected number or time line this consumes the rest of the
                        // block; after a stored cue the line is already blank.
                        line = stripBom(buf.readLine().trim());
                        lineNr++;
                    }

                    cue = new SubtitleCue();
                }
                line = stripBom(buf.readLine());
            }
        } catch (NullPointerException e) {
            // A null line reaching trim outside the time-line try lands here and ends parsing;
            // captions stored so far are kept.
            ci.errors += "unexpected end of file, maybe last caption is not complete.\n\n";
        } finally {
            is.close();
        }
        ci.finished = true;

        return ci;
    }

}
