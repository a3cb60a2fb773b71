/*
 * Holds a message's from and to values, its fts and tts values, and its text. getInstance creates
 * one shared instance on its first call and returns that same object afterwards, so every caller
 * that goes through it reads and overwrites the same fields. The implicit public constructor still
 * allows separate objects.
 */
package vn.com.mimenix.clipvn.object;

public class MessageObject {
    private String from;
    private String to;
    private String fts;
    private String tts;
    private String msg;
    private static MessageObject instance;

    public static MessageObject getInstance() {
        if (instance == null) {
            instance = new MessageObject();
        }
        return instance;
    }

    public String getFrom() {
        return from;
    }

    public String getFts() {
        return fts;
    }

    public String getMsg() {
        return msg;
    }

    public String getTo() {
        return to;
    }

    public String getTts() {
        return tts;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFts(String fts) {
        this.fts = fts;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }
}
