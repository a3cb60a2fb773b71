/*
 * Base RecyclerView view holder for ContentItem rows. Its constructor marks the row full-span in a
 * staggered grid when isFullSpan allows it. It also registers an AttachStateListener that calls
 * onAttached and onDetached once per window attach and detach. Subclasses fill their views in
 * bind, and the adapter is held only weakly.
 */
package vn.com.mimenix.projectbase.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import java.lang.ref.WeakReference;

import vn.com.mimenix.projectbase.model.ContentItem;

public abstract class ItemViewHolder<T extends ContentItem> extends RecyclerView.ViewHolder {
    /**
     * Weak, so the holder does not keep its adapter alive; getAdapter may therefore return null.
     */
    private WeakReference<RecyclerView.Adapter<?>> adapterRef;

    public ItemViewHolder(View itemView) {
        super(itemView);
        // isFullSpan is called from this constructor, so an override runs before subclass fields
        // are initialised and must not rely on them.
        if (isFullSpan() &&
                itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams())
                    .setFullSpan(true);
        }
        // Attach-state listeners exist only from API 12 onward.
        if (Build.VERSION.SDK_INT >= 12) {
            itemView.addOnAttachStateChangeListener(new AttachStateListener(this));
        }
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        adapterRef = new WeakReference(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapterRef == null ? null : adapterRef.get();
    }

    public abstract void bind(T item);

    protected boolean isFullSpan() {
        return false;
    }

    /**
     * Guarded by AttachStateListener, so repeated events do not fire the hooks twice.
     */
    boolean attached = false;

    public void onAttached() {
    }

    public void onDetached() {
    }
}
