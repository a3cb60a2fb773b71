/*
 * One parsed subtitle entry: its start and end times and its text.
 */
package vn.com.mimenix.cliptv.subtitle;

public class SubtitleCue {

    public Timestamp start = null;
    public Timestamp end = null;
    public String text = "";

}
