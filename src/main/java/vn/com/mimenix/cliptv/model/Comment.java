/*
 * Comment models one entry of a comment list, either a real comment or a layout row such as a
 * header, a line, a related block or a notification. Its type field defaults to COMMENT and is the
 * only input getViewBinder uses to choose the view holder, so setType decides how the row looks.
 * Replies nest in deepComment as further Comment objects.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.viewholder.HeaderCommentItemView;
import vn.com.mimenix.cliptv.viewholder.LineCommentItemView;
import vn.com.mimenix.cliptv.viewholder.NotifyCommentItemView;
import vn.com.mimenix.cliptv.viewholder.RelateAllCommentItemView;
import vn.com.mimenix.cliptv.viewholder.RelateCommentItemView;
import vn.com.mimenix.cliptv.viewholder.CommentItem;

public class Comment implements ViewBindable, Serializable {

    private Account account;
    private String comment;
    private int count;
    /**
     * Replies are full Comment objects, so the structure can nest to any depth; the field stays
     * null until it is set.
     */
    private ArrayList<Comment> deepComment;
    private int id;
    /**
     * info and listRelate are untyped Object slots, so readers must cast them to whatever type the
     * producer stored.
     */
    private Object info;
    private int like;
    private String lineTitle;
    private List<Object> listRelate;
    private String time;
    /**
     * The COMMENT default means an entry built without setType falls to the switch's default
     * branch and renders as a CommentItem.
     */
    private CommentType type = CommentType.COMMENT;
    private boolean isSingleFilm = false;


    public Account getAccount() {
        return account;

    }

    public String getComment() {
        return comment;

    }

    public int getCount() {
        return count;
    }

    public ArrayList<Comment> getDeepComment() {
        return deepComment;
    }

    public int getId() {
        return id;
    }

    public Object getInfo() {
        return info;
    }

    public int getLike() {
        return like;
    }

    /**
     * Returns an empty string in place of null, so callers can use the title without a null check.
     */
    public String getLineTitle() {
        return lineTitle == null ? "" : lineTitle;
    }

    public List<Object> getListRelate() {
        return listRelate;
    }

    public String getTime() {
        return time;
    }


    public CommentType getType() {
        return type;
    }

    /**
     * HEADER, RELATE, LINE, RELATE_ALL and NOTIFY_COMMENT each map to their own holder, and
     * COMMENT falls to CommentItem. After setType(null), the switch on the enum throws
     * NullPointerException.
     */
    @Override
    public ViewBinder getViewBinder() {
        switch (getType()) {
            case HEADER:
                return new HeaderCommentItemView(this);
            case RELATE:
                return new RelateCommentItemView(this);
            case LINE:
                return new LineCommentItemView(this);
            case RELATE_ALL:
                return new RelateAllCommentItemView(this);
            case NOTIFY_COMMENT:
                return new NotifyCommentItemView(this);
            default:
                return new CommentItem(this);
        }
    }

    public boolean isSingleFilm() {
        return isSingleFilm;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeepComment(ArrayList<Comment> deepComment) {
        this.deepComment = deepComment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLineTitle(String lineTitle) {
        this.lineTitle = lineTitle;
    }

    public void setListRelate(List<Object> listRelate) {
        this.listRelate = listRelate;
    }

    public void setSingleFilm(boolean singleFilm) {
        isSingleFilm = singleFilm;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(CommentType type) {
        this.type = type;
    }

    public enum CommentType {
        HEADER,
        RELATE,
        LINE,
        RELATE_ALL,
        COMMENT,
        NOTIFY_COMMENT,
    }

}
