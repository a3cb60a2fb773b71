/*
 * Represents a genre entry with its child GenreItem list, title, id, request param and several UI
 * flags, and it is Serializable so it can be passed whole. getViewBinder picks the button holder
 * for ITEM_BUTTON and the plain genre holder otherwise.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;
import java.util.List;

import vn.com.mimenix.cliptv.viewholder.GenreButtonItemView;
import vn.com.mimenix.cliptv.viewholder.GenreItemView;

public class Genre implements ViewBindable, Serializable {

    public List<GenreItem> getList() {
        return list;
    }

    public void setList(List<GenreItem> list) {
        this.list = list;
    }


    private String title;

    public String getId() {
        // String.valueOf turns a null id into the text "null" rather than returning null.
        return String.valueOf(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public void setTitle(String title) {
        this.title = title;
    }

    private List<GenreItem> list;

    public String getTitle() {
        // As with getId, an unset title comes back as the text "null".
        return String.valueOf(title);
    }

    public boolean isShowPopup() {
        return isShowPopup;
    }

    public void setShowPopup(boolean showPopup) {
        isShowPopup = showPopup;
    }

    private boolean isShowPopup;

    public boolean isSelectedText() {
        return isSelectedText;
    }

    public void setSelectedText(boolean selectedText) {
        isSelectedText = selectedText;
    }

    private boolean isSelectedText;

    /**
     * Reads and writes the same isSelectedText field as isSelectedText and setSelectedText, so
     * setting either pair changes what both report.
     */
    public boolean isTextWhite() {
        return isSelectedText;
    }

    public void setTextWhite(boolean textWhite) {
        isSelectedText = textWhite;
    }

    public String getTextSelected() {
        return textSelected;
    }

    public void setTextSelected(String textSelected) {
        this.textSelected = textSelected;
    }

    /**
     * Starts as an empty string rather than null.
     */
    private String textSelected = "";

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    private String param;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    private Type type;

    /**
     * ITEM_BUTTON is the only constant, so a Genre is either a button (type set) or a plain item
     * (type null).
     */
    public enum Type {
        ITEM_BUTTON
    }

    @Override
    public ViewBinder getViewBinder() {
        // With type null or not ITEM_BUTTON, the plain GenreItemView is used, so this method never
        // returns null.
        if (getType() != null) {
            if (getType() == Type.ITEM_BUTTON) {
                return new GenreButtonItemView(this);
            }
        }
        return new GenreItemView(this);
    }

    public boolean isEnableButton() {
        return isEnableButton;
    }

    public void setEnableButton(boolean enableButton) {
        isEnableButton = enableButton;
    }

    /**
     * False until setEnableButton is called.
     */
    private boolean isEnableButton = false;

}
