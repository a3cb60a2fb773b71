/*
 * Base for the payment list's row holders. Subclasses implement bind and can span every staggered
 * grid column by overriding shouldUseFullSpan. A ViewAttachListener uses the attached flag to
 * drive their onAttached and onDetached calls.
 */
package vn.com.mimenix.clipvn.payment2;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import java.lang.ref.WeakReference;

import vn.com.mimenix.clipvn.object.VegaObjectBase;

public abstract class PaymentViewHolder<T extends VegaObjectBase> extends RecyclerView.ViewHolder {
    /**
     * Held weakly, so a holder does not keep its adapter reachable.
     */
    private WeakReference<RecyclerView.Adapter> adapter;

    boolean attached = false;

    public PaymentViewHolder(View itemView) {
        super(itemView);

        // Checked only at construction. When the item view has no staggered grid params yet, the
        // full span is not set here.
        if (shouldUseFullSpan() && itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }

        // addOnAttachStateChangeListener needs API level 12, so on older devices onAttached and
        // onDetached are never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            itemView.addOnAttachStateChangeListener(new ViewAttachListener(this));
        }
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = new WeakReference<>(adapter);
    }

    public abstract void bind(T item);

    public Context getContext() {
        return itemView.getContext();
    }

    protected boolean shouldUseFullSpan() {
        return false;
    }

    public void onAttached() {
    }

    public void onDetached() {
    }
}
