/*
 * Wraps one row of a show's detail screen for a multiple-view-type adapter. The row kind lives in
 * type, and getViewBinder turns it into a view holder that receives this object to read from.
 * Besides the kind, the object carries the show's program, its season list, the current season,
 * several program lists, a title, a total and a PopupCallback. All of these are filled through
 * setters with no checks, so the type must be set before the adapter asks for a binder.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.util.List;

import vn.com.mimenix.cliptv.callback.PopupCallback;
import vn.com.mimenix.cliptv.viewholder.HeaderShowDetailViewHolder;
import vn.com.mimenix.cliptv.viewholder.SectionSeriesShowViewhoder;

public class DetailShowObject implements ViewBindable {
    private Program program;
    /**
     * Read and written through getSeasonList and setSeasonList; the capitalised field name does
     * not change how the accessors behave.
     */
    private List<Season> SeasonList;
    private List<Program> lists;
    private List<Program> listProgramMayBeYouLike;
    private List<Program> listProgramInSeason;
    private Type type;
    /**
     * Held only so view holders can fetch it through getOnScrollListener; this class never invokes
     * it.
     */
    private PopupCallback onScrollListener;
    private String title;
    private int total;

    public Season getCurrentSeaSon() {
        return currentSeaSon;
    }

    /**
     * Set only through setCurrentSeaSon; nothing here derives it from SeasonList or checks that it
     * belongs to that list.
     */
    private Season currentSeaSon;

    public void setListProgramSeasons(List<ListProgramSeason> listProgramSeasons) {
        this.listProgramSeasons = listProgramSeasons;
    }

    public List<ListProgramSeason> getListProgramSeasons() {
        return listProgramSeasons;
    }

    /**
     * Separate from listProgramInSeason and lists; each list is stored by reference exactly as
     * passed in.
     */
    private List<ListProgramSeason> listProgramSeasons;

    public Program getProgram() {
        return program;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    /**
     * Names the row kinds; getViewBinder acts only on HEADER and SEASON, and the other constants
     * are just stored.
     */
    public enum Type {
        HEADER, SEASON, MAYBE_YOU_LIKE, ITEM_SEASON, MAYBE_YOU_LIKE_SINGLE_FILM, HEADER_SINGLE_FILM, DISPLAY_ALL_SEASON_SHOW, ITEM_MAYBE_YOU_LIKE

    }


    public void setListProgramInSeason(List<Program> listProgramInSeason) {
        this.listProgramInSeason = listProgramInSeason;
    }

    public List<Program> getListProgramInSeason() {
        return listProgramInSeason;
    }

    public void setOnScrollListener(PopupCallback onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public PopupCallback getOnScrollListener() {
        return onScrollListener;
    }

    public List<Program> getLists() {
        return lists;
    }

    public void setLists(List<Program> lists) {
        this.lists = lists;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public List<Season> getSeasonList() {
        return SeasonList;
    }

    public void setSeasonList(List<Season> seasonList) {
        SeasonList = seasonList;
    }

    public List<Program> getListProgramMayBeYouLike() {
        return listProgramMayBeYouLike;
    }

    public void setListProgramMayBeYouLike(List<Program> listProgramMayBeYouLike) {
        this.listProgramMayBeYouLike = listProgramMayBeYouLike;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Plain int with no link to the size of any list held here; callers decide what it counts.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrentSeaSon(Season currentSeaSon) {
        this.currentSeaSon = currentSeaSon;
    }

    @Override
    public ViewBinder getViewBinder() {
        // Of the eight Type constants, only HEADER and SEASON map to a view holder. The other six,
        // and a type never set, fall through to null, so such rows get no binder from this method.
        if (type == Type.HEADER) {
            return new HeaderShowDetailViewHolder(this);
        } else if (type == Type.SEASON) {
            return new SectionSeriesShowViewhoder(this);
        }
        return null;
    }
}
