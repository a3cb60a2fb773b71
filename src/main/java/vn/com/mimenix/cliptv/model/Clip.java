/*
 * Clip holds one video's metadata as plain fields with getters and setters, and as a ViewBindable
 * it also supplies the list-row binder that renders it. Only getViewBinder has logic: it reads
 * disPlayType, and every value, null included, yields a ClipRelateItemView wrapping this clip. The
 * class is Serializable, so a whole Clip can be passed between components. Java serialization then
 * also requires the objects in its parent, streaming_url and sub lists to be serializable, or
 * writing the clip throws NotSerializableException.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;
import java.util.List;

import vn.com.mimenix.cliptv.model.viewholder.ClipRelateItemView;

public class Clip implements ViewBindable, Serializable {

    private String description;
    /**
     * Decides the row view in getViewBinder. It is kept apart from the type field, which
     * getViewBinder never reads, so changing one does not change the other.
     */
    private Type disPlayType;
    private int duration;
    /**
     * duration and duration_second are separate int fields with no conversion between them, and
     * each setter updates only its own field.
     */
    private int duration_second;
    private String embed_content;
    private int his_duration;
    private int id;
    private boolean is_favorite;
    /**
     * is_like and is_music are int flags rather than booleans, so callers compare them against
     * numbers; nothing here limits them to 0 or 1.
     */
    private int is_like;
    private int is_music;
    private String large_thumb_url;
    /**
     * next_id and prev_id are plain ints, so a clip whose setters were never called reports 0 for
     * both.
     */
    private int next_id;
    private int prev_id;
    private String published_time;
    private int season_id;
    private String season_title;
    private String share;
    private String small_thumb_url;
    private String streaming_url_m3u8;
    private String thumb;
    private String time;
    private String title;
    private String title_display;
    private String tv_thumb_url;
    private Type type;
    private int view;
    /**
     * The list fields default to null. Their getters return the stored reference, so callers see,
     * and can change, the same list the setter received.
     */
    private List<Parent> parent;
    private List<StreamingData> streaming_url;
    private List<Sub> sub;

    /*giờ gợi ý*/
    private int suggest_start_time;
    /**
     * Unlike suggest_start_time, the end value is a long, so the two do not share a type.
     */
    private long suggest_end_time;

    public String getDescription() {
        return description;
    }

    public Type getDisPlayType() {
        return disPlayType;
    }

    public int getDuration() {
        return duration;
    }

    public int getDuration_second() {
        return duration_second;
    }

    public String getEmbed_content() {
        return embed_content;
    }

    public int getHis_duration() {
        return his_duration;
    }

    public int getId() {
        return id;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_music() {
        return is_music;
    }

    public String getLarge_thumb_url() {
        return large_thumb_url;
    }

    public int getNext_id() {
        return next_id;
    }

    public List<Parent> getParent() {
        return parent;
    }

    public int getPrev_id() {
        return prev_id;
    }

    public String getPublished_time() {
        return published_time;
    }

    public int getSeason_id() {
        return season_id;
    }

    public String getSeason_title() {
        return season_title;
    }

    public String getShare() {
        return share;
    }

    public String getSmall_thumb_url() {
        return small_thumb_url;
    }

    public List<StreamingData> getStreaming_url() {
        return streaming_url;
    }

    public String getStreaming_url_m3u8() {
        return streaming_url_m3u8;
    }

    public List<Sub> getSub() {
        return sub;
    }

    public long getSuggest_end_time() {
        return suggest_end_time;
    }

    public int getSuggest_start_time() {
        return suggest_start_time;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_display() {
        return title_display;
    }

    public String getTv_thumb_url() {
        return tv_thumb_url;
    }

    public Type getType() {
        return type;
    }

    public int getView() {
        return view;
    }

    /**
     * Both branches build the same binder, so a clip marked CLIP_RELATE_PLAY_COMPLETED, SHOW or
     * with no display type still renders as a ClipRelateItemView. A new binder is created on every
     * call.
     */
    @Override
    public ViewBinder getViewBinder() {
        if (disPlayType == Type.CLIP_RELATE) {
            return new ClipRelateItemView(this);
        } else {
            return new ClipRelateItemView(this);
        }

    }

    /**
     * This getter keeps the field's own name instead of the isXxx form, while the matching setter
     * is setIs_favorite.
     */
    public boolean is_favorite() {
        return is_favorite;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisPlayType(Type disPlayType) {
        this.disPlayType = disPlayType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDuration_second(int duration_second) {
        this.duration_second = duration_second;
    }

    public void setEmbed_content(String embed_content) {
        this.embed_content = embed_content;
    }

    public void setHis_duration(int his_duration) {
        this.his_duration = his_duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_favorite(boolean is_favourite) {
        this.is_favorite = is_favourite;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setIs_music(int is_music) {
        this.is_music = is_music;
    }

    public void setLarge_thumb_url(String large_thumb_url) {
        this.large_thumb_url = large_thumb_url;
    }

    public void setNext_id(int next_id) {
        this.next_id = next_id;
    }

    public void setParent(List<Parent> parent) {
        this.parent = parent;
    }

    public void setPrev_id(int prev_id) {
        this.prev_id = prev_id;
    }

    public void setPublished_time(String published_time) {
        this.published_time = published_time;
    }

    public void setSeason_id(int season_id) {
        this.season_id = season_id;
    }

    public void setSeason_title(String season_title) {
        this.season_title = season_title;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setSmall_thumb_url(String small_thumb_url) {
        this.small_thumb_url = small_thumb_url;
    }

    public void setStreaming_url(List<StreamingData> streaming_url) {
        this.streaming_url = streaming_url;
    }

    public void setStreaming_url_m3u8(String streaming_url_m3u8) {
        this.streaming_url_m3u8 = streaming_url_m3u8;
    }

    public void setSub(List<Sub> sub) {
        this.sub = sub;
    }

    public void setSuggest_end_time(long suggest_end_time) {
        this.suggest_end_time = suggest_end_time;
    }

    public void setSuggest_start_time(int suggest_start_time) {
        this.suggest_start_time = suggest_start_time;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_display(String title_display) {
        this.title_display = title_display;
    }

    public void setTv_thumb_url(String tv_thumb_url) {
        this.tv_thumb_url = tv_thumb_url;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setView(int view) {
        this.view = view;
    }

    /**
     * Both disPlayType and type use this enum; the only value this class tests is CLIP_RELATE.
     */
    public enum Type {
        CLIP_RELATE,
        CLIP_RELATE_PLAY_COMPLETED,
        SHOW
    }

}
