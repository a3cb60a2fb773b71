/*
 * Keeps an ItemViewHolder's attached flag in step with its view's window attachment, calling
 * onAttached or onDetached only when the flag actually changes, so repeated events fire each hook
 * once.
 */
package vn.com.mimenix.projectbase.adapter;

import android.view.View;

class AttachStateListener implements View.OnAttachStateChangeListener {
    final ItemViewHolder holder;

    AttachStateListener(ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (!holder.attached) {
            holder.attached = true;
            holder.onAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (holder.attached) {
            holder.attached = false;
            holder.onDetached();
        }
    }
}
