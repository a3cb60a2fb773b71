/*
 * Holds one slideshow entry: an id, a title and a thumb, plus links to the content it points at (a
 * Film, Channel, Clip, ListItemDetail, SlideItem, Program or ScheduleData). No checks are made, so
 * any number of these links may be set or left null, and the caller decides which one to read.
 */
package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

public class SlideShow implements Serializable {

    private int id;
    private String title;
    private String thumb;
    /**
     * Java serialization writes each of these references together with the slide, so every object
     * stored here must itself be serializable at run time.
     */
    private Film film;
    private Channel channel;
    private Clip clip;
    private ListItemDetail listItemDetail;
    private SlideItem item;
    private Program program;
    /**
     * Kept apart from SlideItem's own getScheduleData payload, which is an untyped Object.
     */
    private ScheduleData scheduleData;

    public Channel getChannel() {
        return channel;
    }

    public Clip getClip() {
        return clip;
    }

    public Film getFilm() {
        return film;
    }

    public int getId() {
        return id;
    }

    public SlideItem getItem() {
        return item;
    }

    public ListItemDetail getListItemDetail() {
        return listItemDetail;
    }

    public Program getProgram() {
        return program;
    }

    public ScheduleData getScheduleData() {
        return scheduleData;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setClip(Clip clip) {
        this.clip = clip;
    }

    public void setFilm(Film film) {
        this.film = film;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItem(SlideItem item) {
        this.item = item;
    }

    public void setListItemDetail(ListItemDetail listItemDetail) {
        this.listItemDetail = listItemDetail;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    public void setScheduleData(ScheduleData scheduleData) {
        this.scheduleData = scheduleData;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
