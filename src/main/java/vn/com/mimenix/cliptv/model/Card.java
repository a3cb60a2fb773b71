/*
 * Display item model holding a title, description, image url or local drawable name, colours,
 * size, a Card.Type label and an untyped payLoad. Gson fills id, type, title and
 * localImageResource from JSON. Colour strings are parsed only when read, with white as the
 * fallback. An image resolves either to a java.net.URI from the url or to a drawable id looked up
 * by name in the app's own package. Many fields have two accessor pairs, with and without the m
 * prefix, that read and write the same field.
 */
package vn.com.mimenix.cliptv.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

public class Card implements Serializable, Cloneable {
    /**
     * Gson fills mType by matching the JSON type value to a constant name, for example "HOME_TV"
     * gives HOME_TV; a value that matches no constant leaves mType null.
     */
    public enum Type {

        MAIN_MENU,
        LOGO,
        HOME_TV,
        HOME_TV_EVENT,
        TV_EVENT,
        SEARCH_VIDEO,
        TV_CHANNEL,
        TV_SETTING,
        THUMB_PORTRAIT,
        THUMB_LANSCAPE,
        HOME_PORTRAIT,
        HOME_LANSCAPE,
        THUMB_LANSCAPE_PROGRAM,
        /**
         * Error
         * */
        NO_DATA,
        DATA_ERROR,

        SHOW;

    }
    public Object getPayLoad() {
        return payLoad;
    }

    public void setPayLoad(Object payLoad) {
        this.payLoad = payLoad;
    }

    /**
     * Card is Serializable, so if a Card is serialized this must hold a Serializable object, or
     * writing it throws NotSerializableException.
     */
    private Object payLoad;

    private DisPlayType displayType;
    private Suggest suggest;
    private String thumb;

    public Suggest getSuggest() {
        return suggest;
    }

    public void setSuggest(Suggest suggest) {
        this.suggest = suggest;
    }

    public DisPlayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DisPlayType displayType) {
        this.displayType = displayType;
    }

    public boolean isTrailer() {
        return isTrailer;
    }

    public void setTrailer(boolean trailer) {
        isTrailer = trailer;
    }

    private boolean isTrailer;
    /**
     * Separate from mId, which the JSON id key fills; idFilm starts at 0 until setIDFilm is
     * called.
     */
    private int idFilm = 0;
    public int getIDFilm() {
        return idFilm;
    }
    public void setIDFilm(int idFilm) {
        this.idFilm = idFilm;
    }


    @SerializedName("id")
    private int mId;
    @SerializedName("type")
    private Type mType;
    /**
     * Because Card has a no-argument constructor, Gson runs these initializers, so a title missing
     * from the JSON stays "" and not null.
     */
    @SerializedName("title")
    private String mTitle = "";
    private String mDescription = "";
    private String mExtraText = "";
    private String mFooterColor = null;
    private String mSelectedColor = null;
    private int mWidth;
    private int mHeight;

    private String mImageUrl;
    @SerializedName("localImageResource")
    private String mLocalImageResource = null;
    private String mFooterResource = null;
    private boolean selected = false;


    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getNeed_progress_bar() {
        return need_progress_bar;
    }

    public void setNeed_progress_bar(int need_progress_bar) {
        this.need_progress_bar = need_progress_bar;
    }

    public int getIs_series() {
        return is_series;
    }

    public void setIs_series(int is_series) {
        this.is_series = is_series;
    }

    private int is_series;
    private int need_progress_bar;
    private boolean isContinue = false;
    /**
     * Fully qualified because the nested Card.Type enum hides the package-level Type inside this
     * class.
     */
    private vn.com.mimenix.cliptv.model.Type dataType;

    public Card() {
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * getmTitle/setmTitle and getTitle/setTitle share mTitle, and the other m-prefixed pairs below
     * alias their plain-named twins the same way.
     */
    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmDescription() {
        return mDescription;
    }


    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getmExtraText() {
        return mExtraText;
    }

    public void setmExtraText(String mExtraText) {
        this.mExtraText = mExtraText;
    }

    public String getmFooterColor() {
        return mFooterColor;
    }

    public void setmFooterColor(String mFooterColor) {
        this.mFooterColor = mFooterColor;
    }

    public String getmSelectedColor() {
        return mSelectedColor;
    }

    public void setmSelectedColor(String mSelectedColor) {
        this.mSelectedColor = mSelectedColor;
    }

    public int getmWidth() {
        return mWidth;
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public int getmHeight() {
        return mHeight;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public String getmLocalImageResource() {
        return mLocalImageResource;
    }

    public void setmLocalImageResource(String mLocalImageResource) {
        this.mLocalImageResource = mLocalImageResource;
    }

    public String getmFooterResource() {
        return mFooterResource;
    }

    public void setmFooterResource(String mFooterResource) {
        this.mFooterResource = mFooterResource;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type mType) {
        this.mType = mType;
    }

    public Type getmType() {
        return mType;
    }

    public void setmType(Type mType) {
        this.mType = mType;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getExtraText() {
        return mExtraText;
    }

    public void setExtraText(String mExtraText) {
        this.mExtraText = mExtraText;
    }

    /**
     * Parsed on every call: null gives Color.WHITE, and "#FF0000" gives 0xFFFF0000.
     * Color.parseColor throws IllegalArgumentException for text it does not recognise, so a bad
     * stored string fails here and not in the setter.
     */
    public int getFooterColor() {
        return mFooterColor == null ? Color.WHITE : Color.parseColor(mFooterColor);
    }

    public void setFooterColor(String mFooterColor) {
        this.mFooterColor = mFooterColor;
    }

    /**
     * Same parsing as getFooterColor: null falls back to white, and any other value must be a
     * colour string that Color.parseColor accepts.
     */
    public int getSelectedColor() {
        return mSelectedColor == null ? Color.WHITE : Color.parseColor(mSelectedColor);
    }

    public void setSelectedColor(String mSelectedColor) {
        this.mSelectedColor = mSelectedColor;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public String getLocalImageResource() {
        return mLocalImageResource;
    }

    public void setLocalImageResource(String mLocalImageResource) {
        this.mLocalImageResource = mLocalImageResource;
    }

    /**
     * Returns the same mFooterResource as getFooterResource.
     */
    public String getFooterLocalImageResourceName() {
        return mFooterResource;
    }

    public String getFooterResource() {
        return mFooterResource;
    }

    public void setFooterResource(String mFooterResource) {
        this.mFooterResource = mFooterResource;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares payLoad, suggest, displayType and
     * dataType with the original. If super.clone throws, the trace is printed and null is
     * returned.
     */
    @Override
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clone;

    }

    /**
     * Returns null both when no url is set and when the url is not a valid URI; the second case
     * only writes a debug log line.
     */
    public URI getImageURI() {
        if (getImageUrl() == null) {
            return null;
        }
        try {
            return new URI(getImageUrl());
        } catch (URISyntaxException e) {
            Log.d("URI exception: ", getImageUrl());
            return null;
        }
    }

    public String getLocalImageResourceName() {
        return mLocalImageResource;
    }

    /**
     * Looks the name up among the app package's drawables, so it must be a bare resource name
     * without extension; Resources.getIdentifier returns 0 when nothing matches or the name is
     * null.
     */
    public int getLocalImageResourceId(Context c) {
        Resources r = c.getResources();
        return r.getIdentifier(getLocalImageResourceName(), "drawable", c.getPackageName());
    }

    public vn.com.mimenix.cliptv.model.Type getDataType() {
        return dataType;
    }

    public void setDataType(vn.com.mimenix.cliptv.model.Type dataType) {
        this.dataType = dataType;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    /**
     * Only the value 1 turns the progress bar on; 0, 2 or any other value gives false.
     */
    public boolean isShowProgress() {
        return need_progress_bar == 1;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public void setmImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }
}
