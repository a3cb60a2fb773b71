/*
 * Converts a time string to milliseconds, picking the layout by a case-insensitive format name.
 * The first two layouts read fixed character positions, so their fields must be zero-padded. An
 * unknown format leaves millis at 0, and bad input throws to the caller.
 */
package vn.com.mimenix.cliptv.subtitle;

public class Timestamp {

    public int millis = 0;

    protected Timestamp(String format, String t) {
        if (format.equalsIgnoreCase("hh:mm:ss,ms")) {
            //srt format
            int hours = Integer.parseInt(t.substring(0, 2));
            int minutes = Integer.parseInt(t.substring(3, 5));
            int seconds = Integer.parseInt(t.substring(6, 8));
            int millis = Integer.parseInt(t.substring(9, 12));
            // 01:02:03,456 gives 456 + 3000 + 120000 + 3600000 = 3723456.
            this.millis = millis + seconds * 1000 + minutes * 60 * 1000 + hours * 3600 * 1000;
        } else if (format.equalsIgnoreCase("h:mm:ss.cs")) {
            int hours = Integer.parseInt(t.substring(0, 1));
            int minutes = Integer.parseInt(t.substring(2, 4));
            int seconds = Integer.parseInt(t.substring(5, 7));
            int cs = Integer.parseInt(t.substring(8, 10)); // centiseconds (10 milliseconds)
            // 1:02:03.45 gives 450 + 3000 + 120000 + 3600000 = 3723450.
            this.millis = cs * 10 + seconds * 1000 + minutes * 60 * 1000 + hours * 3600 * 1000;
        } else if (format.equalsIgnoreCase("h:m:s:f/fps")) {
            // frame number followed by the frame rate
            String[] ts = t.split("/");
            float fps = Float.parseFloat(ts[1]);
            String[] c = ts[0].split(":");
            int hours = Integer.parseInt(c[0]);
            int minutes = Integer.parseInt(c[1]);
            int seconds = Integer.parseInt(c[2]);
            int frames = Integer.parseInt(c[3]);
            // frames * 1000 is an int divided by a float and then truncated, so 12 frames at 25
            // fps add 480 ms.
            this.millis = (int) (frames * 1000 / fps) + seconds * 1000 + minutes * 60 * 1000 + hours * 3600 * 1000;
        }
    }

}
