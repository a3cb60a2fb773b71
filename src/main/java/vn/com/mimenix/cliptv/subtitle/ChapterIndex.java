package vn.com.mimenix.cliptv.subtitle;

import java.util.TreeMap;

/**
 * The captions of one subtitle file, keyed by start time in milliseconds so that they iterate in
 * playback order, with the problems met while parsing it.
 */
public class ChapterIndex {

    public String source;
    public String errors = "";
    public boolean finished = false;
    public TreeMap<Integer, SubtitleCue> captions = new TreeMap<>();

}
