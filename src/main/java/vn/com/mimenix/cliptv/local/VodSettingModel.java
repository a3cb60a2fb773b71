/*
 * ActiveAndroid row that keeps one user's stream choices for one film: sound, profile and subtitle
 * stream strings, the current profile and the current sound position. DbHelper.findVodByUserAndId
 * reads these rows back by the user_id and film_id columns declared here.
 */
package vn.com.mimenix.cliptv.local;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

/**
 * Use for Local save Seeting Stream Vod Film
 * */
public class VodSettingModel extends Model {
    @Column(name = "user_id")
    private int userId;
    @Column(name = "film_id")
    private int filmId;
    @Column(name = "sound_stream")
    private String soundStream;
    @Column(name = "profile_stream")
    private String profileStream;
    @Column(name = "sub_stream")
    private String subStream;
    /**
     * Column names keep the curent spelling, and the table schema depends on those exact strings.
     */
    @Column(name = "curent_profile")
    private String curentProfile;
    /**
     * Starts at -1 rather than 0, so a fresh row does not point at the first sound stream; code
     * that reads it must handle -1 before using it as an index.
     */
    @Column(name = "curent_sound_pos")
    private int curentSoundPos = -1;

    /**
     * ActiveAndroid creates rows loaded from the table through a no-argument constructor, so this
     * one must stay even though it sets nothing.
     */
    public VodSettingModel() {
    }

    public String getCurentProfile() {
        return curentProfile;
    }

    public int getCurentSoundPos() {
        return curentSoundPos;
    }

    public int getFilmId() {
        return filmId;
    }

    public String getProfileStream() {
        return profileStream;
    }

    public String getSoundStream() {
        return soundStream;
    }

    public String getSubStream() {
        return subStream;
    }

    public int getUserId() {
        return userId;
    }

    public void setCurentProfile(String curentProfile) {
        this.curentProfile = curentProfile;
    }

    public void setCurentSoundPos(int curentSoundPos) {
        this.curentSoundPos = curentSoundPos;
    }

    public void setFilmId(int filmId) {
        this.filmId = filmId;
    }

    public void setProfileStream(String profileStream) {
        this.profileStream = profileStream;
    }

    public void setSoundStream(String soundStream) {
        this.soundStream = soundStream;
    }

    public void setSubStream(String subStream) {
        this.subStream = subStream;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Leaves curentProfile null; call setCurentProfile separately before saving if a current
     * profile is needed.
     */
    public VodSettingModel(int userId, int filmId, String soundStream, String profileStream, String subStream, int curentSoundPos) {
        this.userId = userId;
        this.filmId = filmId;
        this.soundStream = soundStream;
        this.profileStream = profileStream;
        this.subStream = subStream;
        this.curentSoundPos = curentSoundPos;
    }
}
