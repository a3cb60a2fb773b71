/*
 * Models one season or episode tile (id, position, title, duration, thumb and a local image name)
 * plus selection and layout flags, and picks the view holder that draws it. There is no explicit
 * constructor, so every field starts at 0, null or false until its setter runs. getViewBinder
 * reads only the type field: one value selects the player's related-video holder and every other
 * value selects the series-season holder.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

import vn.com.mimenix.cliptv.film.player.RelateVideoSeasonViewholder;
import vn.com.mimenix.cliptv.viewholder.FilmSeriesSeasonItemView;

public class Season implements ViewBindable, Serializable {

    private int id;
    private int position;
    private String title;
    private String duration;
    private String thumb;
    private int viewId;
    /**
     * Inside Season, Type refers to the nested enum below rather than to the package-level Type,
     * so setType accepts only Season.Type values.
     */
    private Type type;
    private int idSesonSelect;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isSelected = false;
    private boolean issetLayoutParams = false;

    private String localImageResource;


    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getIdSesonSelect() {
        return idSesonSelect;
    }

    public String getLocalImageResource() {
        return localImageResource;
    }

    public int getPosition() {
        return position;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    @Override
    public ViewBinder getViewBinder() {
        // Only SEASON_PLAYER gets RelateVideoSeasonViewholder; every other value gets
        // FilmSeriesSeasonItemView, and so does null when setType was never called.
        if (type == Type.SEASON_PLAYER) {
            return new RelateVideoSeasonViewholder(this);
        } else {
            return new FilmSeriesSeasonItemView(this);
        }
    }

    public int getViewId() {
        return viewId;
    }

    public boolean isIssetLayoutParams() {
        return issetLayoutParams;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdSesonSelect(int idSesonSelect) {
        this.idSesonSelect = idSesonSelect;
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setIssetLayoutParams(boolean issetLayoutParams) {
        this.issetLayoutParams = issetLayoutParams;
    }

    public void setLocalImageResource(String localImageResource) {
        this.localImageResource = localImageResource;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public enum Type {
        LIST,
        THUMB_LANSCAPE,
        TEXT,
        PROGRAM_THUMB_LANSCAPE,
        PROGRAM_TEXT,
        SEASON_PLAYER
    }
}
