package vn.com.mimenix.cliptv.model;

/**
 * A TV program as the search's schedule dialog shows it: keyId is its start time in seconds.
 */
public class Data {

    private long keyId;
    private String description;
    private String episodeDes;

    public Data(long keyId, String description, String episodeDes) {
        this.keyId = keyId;
        this.description = description;
        this.episodeDes = episodeDes;
    }

    public long getKeyId() {
        return keyId;
    }

    public String getDescription() {
        return description;
    }

    public String getEpisodeDes() {
        return episodeDes;
    }
}
