/*
 * Menu entry model for the drawer list that can be serialized and bound to a view. It holds a
 * title, a key, an optional Menu and flags for expansion, selection, highlight and clickability.
 * getViewBinder turns its view type into either a header binder or a content binder.
 */
package vn.com.mimenix.cliptv.home.a;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

import vn.com.mimenix.cliptv.home.viewholder.ItemClipCategoryContent;
import vn.com.mimenix.cliptv.home.viewholder.ItemClipCategoryHeader;
import vn.com.mimenix.cliptv.model.Menu;

public class ClipCategoryItem implements Serializable, ViewBindable {
  public enum ItemType {
    HEADER, CONTENT, BOTTOM
  }

  private String title;
  private String key;
  private boolean expanded;
  /**
   * An index or span size of -1 means the value was not given; only the five-argument constructor
   * sets them.
   */
  private int index = -1;
  private int spanSize = -1;
  private boolean highlighted = false;
  private boolean selected;
  private boolean clickable = false;
  /**
   * Stays null unless setContentType is called, so comparing it with any ClipCategoryType gives
   * false for such items.
   */
  private ItemClipCategoryContent.ClipCategoryType contentType = null;
  /**
   * Null after the no-argument constructor; getViewBinder then falls back to the content binder.
   */
  private ItemType viewType;
  private Menu menu = null;

  public ClipCategoryItem() {

  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getTitle() {
    return title;
  }

  public void setClickable(boolean clickable) {
    this.clickable = clickable;
  }

  public String getKey() {
    return key;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isClickable() {
    return clickable;
  }

  /**
   * HEADER maps to ItemClipCategoryHeader. CONTENT, BOTTOM and a null view type all fall through
   * to ItemClipCategoryContent. Each call builds a new binder.
   */
  @Override public ViewBinder getViewBinder() {
    if (viewType != null) {
      if (viewType == ItemType.HEADER) {
        return new ItemClipCategoryHeader(this);
      } else if (viewType == ItemType.CONTENT) {
        return new ItemClipCategoryContent(this);
      }
    }
    return new ItemClipCategoryContent(this);
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Menu getMenu() {
    return this.menu;
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }

  public ItemClipCategoryContent.ClipCategoryType getContentType() {
    return contentType;
  }

  public int getIndex() {
    return index;
  }

  public void setContentType(ItemClipCategoryContent.ClipCategoryType contentType) {
    this.contentType = contentType;
  }

  public void setMenu(Menu menu) {
    this.menu = menu;
  }

  public ClipCategoryItem(String title, int index, int spanSize, boolean isHighlighted, ItemType viewType) {
    this.title = title;
    this.index = index;
    this.spanSize = spanSize;
    this.highlighted = isHighlighted;
    this.viewType = viewType;
  }

  /**
   * A title-only item is always a content row with no key, menu or content type.
   */
  public ClipCategoryItem(String title) {
    this.title = title;
    this.viewType = ItemType.CONTENT;
  }

  public ClipCategoryItem(String key, String title, ItemType viewType) {
    this.title = title;
    this.key = key;
    this.viewType = viewType;

  }
}
