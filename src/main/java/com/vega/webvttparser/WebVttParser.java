/*
 * Reads a thumbnail track line by line into SubVtt cues. The header is checked first. After that,
 * each time line starts a cue, the next payload line fills in the sheet URL and the optional
 * region and adds the cue, and a blank line ends it. Times are folded into milliseconds by
 * parseTime().
 */
package com.vega.webvttparser;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a WebVTT thumbnail track: each cue's payload is "sheet-url#xywh=x,y,w,h".
 */
public class WebVttParser {

    /**
     * The cues of the file in order; null when the file cannot be read or is not WebVTT.
     */
    public static List<SubVtt> parse(Context context, String filePath) {
        // try-with-resources closes the file on every path, including failures.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(filePath), StandardCharsets.UTF_8))) {
            return parse(reader);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    static List<SubVtt> parse(BufferedReader reader) throws IOException {
        String line = reader.readLine();
        // A leading byte order mark is removed before the header is checked.
        if (line == null || !line.replace("\uFEFF", "").startsWith("WEBVTT")) {
            return null;
        }
        List<SubVtt> cues = new ArrayList<>();
        SubVtt cue = null;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            // A blank line ends the cue, so text after it is not read as a payload; cue identifier
            // lines are skipped for the same reason.
            if (line.isEmpty()) {
                cue = null;
            } else if (line.contains("-->")) {
                String[] times = line.split("-->");
                cue = new SubVtt();
                cue.startMillis = parseTime(times[0].trim());
                // Only the first word after the arrow is read as the end, so any cue settings
                // after it are ignored.
                cue.endMillis = parseTime(times[1].trim().split("\\s+")[0]);
            } else if (cue != null && cue.spriteSheetUrl == null) {
                // the payload line of the cue
                int hash = line.indexOf("#xywh=");
                // Only the first payload line of a cue is read; later lines are skipped because
                // the URL is then set.
                cue.spriteSheetUrl = hash < 0 ? line : line.substring(0, hash);
                if (hash >= 0) {
                    // Example: "sheet.jpg#xywh=0,90,160,90" gives the URL "sheet.jpg", x 0, y 90,
                    // width 160 and height 90; hash + 6 skips the marker itself.
                    String[] xywh = line.substring(hash + 6).split(",");
                    cue.x = Integer.parseInt(xywh[0].trim());
                    cue.y = Integer.parseInt(xywh[1].trim());
                    cue.width = Integer.parseInt(xywh[2].trim());
                    cue.height = Integer.parseInt(xywh[3].trim());
                }
                // A cue is added only once it has a payload, so a time line without one leaves no
                // cue.
                cues.add(cue);
            }
        }
        // A header with no cues gives an empty list, not null.
        return cues;
    }

    /**
     * hh:mm:ss.ttt or mm:ss.ttt to milliseconds.
     */
    static long parseTime(String time) {
        String[] parts = time.split(":");
        long millis = 0;
        // Every part but the last is hours or minutes, and each is folded in base 60.
        for (int i = 0; i < parts.length - 1; i++) {
            millis = millis * 60 + Long.parseLong(parts[i]);
        }
        String[] seconds = parts[parts.length - 1].split("\\.");
        // Example: "01:02:03.5" folds to 62 minutes, and (62 * 60 + 3) * 1000 gives 3723000.
        millis = (millis * 60 + Long.parseLong(seconds[0])) * 1000;
        if (seconds.length > 1) {
            // Pads the fraction to three digits and cuts longer ones, so "5" adds 500 and "1234"
            // adds 123, giving 3723500 for the example above.
            millis += Long.parseLong((seconds[1] + "00").substring(0, 3));
        }
        return millis;
    }
}
