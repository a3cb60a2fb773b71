/*
 * DetailFilmObject describes one section of a film detail screen. It holds the film, its seasons
 * and current season, the film lists for the season and for suggestions, and a PopupCallback. The
 * type field selects the view holder in getViewBinder, so this one class serves several kinds of
 * section.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;
import java.util.List;

import vn.com.mimenix.cliptv.callback.PopupCallback;
import vn.com.mimenix.cliptv.viewholder.SectionSeriesFilmViewhoder;
import vn.com.mimenix.cliptv.viewholder.SeriesFilmHeaderViewHolder;
import vn.com.mimenix.cliptv.viewholder.SingleFilmHeaderViewHolder;

public class DetailFilmObject implements ViewBindable, Serializable , Cloneable{

    private Season currenSeason;
    private Film film;
    private int id;
    private PopupCallback onScrollListener;
    private List<Film> listFilmInSeason;
    private List<Film> listFilmMayBeYouLike;
    private List<Film> lists;
    private String title;
    private int total;
    private Type type;
    private List<Season> SeasonList;

    public Season getCurrenSeason() {
        return currenSeason;
    }

    public Film getFilm() {
        return film;
    }

    public int getId() {
        return id;
    }

    public List<Film> getListFilmInSeason() {
        return listFilmInSeason;
    }

    public List<Film> getListFilmMayBeYouLike() {
        return listFilmMayBeYouLike;
    }

    public List<Film> getLists() {
        return lists;
    }

    public PopupCallback getOnScrollListener() {
        return onScrollListener;
    }

    public List<Season> getSeasonList() {
        return SeasonList;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public Type getType() {
        return type;
    }

    /**
     * HEADER, SEASON and HEADER_SINGLE_FILM get holders. Every other Type, and a null type,
     * returns null, so only objects of those three types yield a binder.
     */
    @Override
    public ViewBinder getViewBinder() {
        if (type == Type.HEADER){
            return new SeriesFilmHeaderViewHolder(this);
        } else if (type == Type.SEASON){
            // The season holder also receives getCurrenSeason(), so currenSeason should be set
            // before a SEASON section is bound.
            return new SectionSeriesFilmViewhoder(this, getCurrenSeason());
        } else if (type == Type.HEADER_SINGLE_FILM) {
            return new SingleFilmHeaderViewHolder(this);
        }
        return null;
    }

    public void setCurrenSeason(Season currenSeason) {
        this.currenSeason = currenSeason;
    }

    public void setFilm(Film film) {
        this.film = film;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListFilmInSeason(List<Film> listFilmInSeason) {
        this.listFilmInSeason = listFilmInSeason;
    }

    public void setListFilmMayBeYouLike(List<Film> listFilmMayBeYouLike) {
        this.listFilmMayBeYouLike = listFilmMayBeYouLike;
    }

    public void setLists(List<Film> lists) {
        this.lists = lists;
    }

    public void setOnScrollListener(PopupCallback onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * The setter's parameter is lower-case but it writes the capitalised SeasonList field, which
     * getSeasonList returns.
     */
    public void setSeasonList(List<Season> seasonList) {
        this.SeasonList = seasonList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        HEADER,
        SEASON,
        MAYBE_YOU_LIKE,
        ITEM_SEASON,
        MAYBE_YOU_LIKE_SINGLE_FILM,
        HEADER_SINGLE_FILM,
        SHOW_ALL_DATA_SECTION,
        DETAIL_FILM,
        ITEM_MAYBE_YOU_LIKE,
    }

}
