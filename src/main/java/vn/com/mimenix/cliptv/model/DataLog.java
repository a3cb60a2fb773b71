package vn.com.mimenix.cliptv.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Playback report sent to the log collector as Base64 JSON: who watched what (uid, vid, pid, cid,
 * cpid, sid, ctype), on which device (did, os, osv, c, v), the position and duration (pos, dti),
 * the seconds spent in each player state (pst), the user's actions (event) and the seconds played
 * at each video height (pro).
 */
public class DataLog {

    /** Where the user found the content. */
    public enum SourceRec {
        RAND, REC_SEARCH, REC_EP, REC_LIKE, REC_WATCHING
    }

    /** Seconds spent in each player state; error counts errors plus their seconds. */
    public static class Pst {
        public int idle;
        public int buffer;
        public int playing;
        public int pause;
        public int error;
    }

    /** Counts of the user's actions. */
    public static class Event {
        public int play;
        public int pause;
        public int seek;
        public int change_caption;
        public int user_change_profile;
    }

    public String v;
    public long ctime;
    public long etime;
    public int uid;
    public int vid;
    public int pid;
    public int cid;
    public int cpid;
    public int sid;
    public String ctype;
    public String os;
    public String osv;
    public String c;
    public String did;
    public String sr;
    public long pos;
    public long dti;
    public Pst pst = new Pst();
    public Event event = new Event();
    public Map<String, Long> pro = new HashMap<>();
}
