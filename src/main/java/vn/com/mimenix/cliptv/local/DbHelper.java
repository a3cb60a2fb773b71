/*
 * Static lookups in the local ActiveAndroid store. Each method builds a Select on one model table,
 * filters it by a user id and a second id, and returns the matching rows, or null if the query
 * throws.
 */
package vn.com.mimenix.cliptv.local;

import com.activeandroid.query.Select;

import java.util.List;

public class DbHelper {
 public static List<VodSettingModel> findVodByUserAndId(int userId, int filmId){
     try {
         return  new Select()
                 .from(VodSettingModel.class)
                 .where("user_id = ?", userId)
                 .where("film_id = ?", filmId)
                 .execute();
     } catch (Exception e) {
         e.printStackTrace();
     }
     // Null here, and not an empty list, means the query failed, so callers must tell these two
     // cases apart.
     return null;
    }
    
    /**
     * The filmId argument is matched against the live_schannel_schedule_id column of
     * LiveChannelScheduleModel.
     */
    public static List<LiveChannelScheduleModel> findVodByUserAndIdLive(int userId, int filmId){
        try {
            return  new Select()
                    .from(LiveChannelScheduleModel.class)
                    .where("user_id = ?", userId)
                    .where("live_schannel_schedule_id = ?", filmId)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
