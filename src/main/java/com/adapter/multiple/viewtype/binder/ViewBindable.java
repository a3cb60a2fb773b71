package com.adapter.multiple.viewtype.binder;

/**
 * A list item that knows which binder shows it. A null binder means the item is not shown.
 */
public interface ViewBindable {
    ViewBinder getViewBinder();
}
