/*
 * Turns a row view's attach and detach events into its holder's onAttached and onDetached calls.
 * The holder's attached flag makes each call happen only when the state actually changes.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

class ViewAttachListener implements View.OnAttachStateChangeListener {
    final PaymentViewHolder holder;

    ViewAttachListener(PaymentViewHolder holder) {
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
