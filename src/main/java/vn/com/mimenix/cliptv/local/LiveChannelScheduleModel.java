/*
 * ActiveAndroid row that pairs a user id with a live channel schedule id and a long track value;
 * DbHelper.findVodByUserAndIdLive reads it back through the two id columns.
 */
package vn.com.mimenix.cliptv.local;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class LiveChannelScheduleModel extends Model {
    @Column(name = "user_id")
    private int userId;
    @Column(name = "live_schannel_schedule_id")
    private int livesChannelScheduleId;
    /**
     * The column is spelled postHistoreTrack, so queries and existing tables must use that exact
     * name, not the field name.
     */
    @Column(name = "postHistoreTrack")
    private long postHistoryTrack;


    public int getLivesChannelScheduleId() {
        return livesChannelScheduleId;
    }

    public long getPostHistoryTrack() {
        return postHistoryTrack;
    }

    public int getUserId() {
        return userId;
    }

    public void setLivesChannelScheduleId(int livesChannelScheduleId) {
        this.livesChannelScheduleId = livesChannelScheduleId;
    }

    public void setPostHistoryTrack(long postHistoryTrack) {
        this.postHistoryTrack = postHistoryTrack;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
