/*
 * Models one menu entry read from the server: display text and images, position, content type,
 * display settings and an optional click listener. Two different Type enums meet here. The shared
 * model Type describes the content, while the nested Menu.Type sets how the entry is shown and is
 * the only value getViewBinder checks.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import vn.com.mimenix.cliptv.listener.MenuClickListener;
import vn.com.mimenix.cliptv.model.viewholder.MenuCategoryViewHolder;

public class Menu implements Serializable, ViewBindable {
    private int id;
    private String title;
    private String background;
    private String thumb;
    private String description;
    private int position;
    /**
     * Fully qualified because the nested enum below is also named Type. Inside this class a bare
     * Type means Menu.Type.
     */
    private vn.com.mimenix.cliptv.model.Type type;
    private Type typeView;
    private MenuClickListener mOnClickListener;
    /**
     * Gson reads package_name from the JSON key namespace and writes it back under that key; the
     * Java field name never appears in the JSON.
     */
    @SerializedName("namespace")
    private String package_name;
    private ImageDisplayType image_display_type;
    private DisPlayType display_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public vn.com.mimenix.cliptv.model.Type getType() {
        return type;
    }

    public void setType(vn.com.mimenix.cliptv.model.Type type) {
        this.type = type;
    }

    public Type getTypeView() {
        return typeView;
    }

    public void setTypeView(Type typeView) {
        this.typeView = typeView;
    }

    public MenuClickListener getmOnClickListener() {
        return mOnClickListener;
    }

    public void setmOnClickListener(MenuClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public ImageDisplayType getImage_display_type() {
        return image_display_type;
    }

    public void setImage_display_type(ImageDisplayType image_display_type) {
        this.image_display_type = image_display_type;
    }

    public DisPlayType getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(DisPlayType display_type) {
        this.display_type = display_type;
    }

    /**
     * Only CONTENT_LOADSERVER_GENERAL entries get a binder. The other three values and a null
     * typeView return null, and any caller that renders such entries has to handle that.
     */
    @Override
    public ViewBinder getViewBinder() {
        if (typeView == Type.CONTENT_LOADSERVER_GENERAL) {
            return new MenuCategoryViewHolder(this);
        }
        return null;
    }

    /**
     * Sets the entry's presentation; only the first value has a binder in this class.
     */
    public enum Type {
        CONTENT_LOADSERVER_GENERAL, CONTENT_OFFLINE, CONTENT_USER, THUMB_HEADER
    }
}
