/*
 * RecyclerView adapter over VegaObjectBase items in which each item supplies its own view type,
 * layout and view holder. onCreateViewHolder inflates a shared wrapper layout, fills its ViewStub
 * with the layout of the first item of the requested type, and asks the items for a holder.
 * onBindViewHolder binds the item and attaches an ItemClickListener when a click handler is set.
 * setData, run by the constructor, provides the context and list that every other method reads.
 */
package vn.com.mimenix.clipvn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.VegaObjectBase;
import vn.com.mimenix.clipvn.payment2.PaymentViewHolder;

public class VegaObjectAdapter<T extends VegaObjectBase> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickHandler {
        void onItemClick(RecyclerView.ViewHolder b, int pos);
    }

    /**
     * When null, onBindViewHolder attaches no click listener to rows.
     */
    ItemClickHandler itemClickListener;

    public VegaObjectBase getItem(int position) {
        // Any exception, such as an index out of range, is swallowed and null is returned instead.
        try {
            return items.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    // Returns the view holder of the first item with this view type, or null if there is none.
    protected PaymentViewHolder<?> createViewHolder(int viewType, ViewGroup parent) {
        // The whole list is scanned on each holder creation, and a matching item whose
        // getViewItemViewHolder returns null is skipped.
        for(VegaObjectBase base : items) {
            if(base.getViewType() == viewType && base.getViewItemViewHolder(viewType, parent) != null) {
                return base.getViewItemViewHolder(viewType, parent);
            }
        }
        return null;
    }

    // Returns the layout of the first item with this view type, or 0 if there is none.
    protected int getLayoutIdForType(int viewType) {

        for(VegaObjectBase base : items) {
            // A matching item with a layout id of 0 or less is skipped, so 0 means no item could
            // supply a layout.
            if(base.getViewType() == viewType && base.getItemLayoutId(viewType) > 0) {
                return base.getItemLayoutId(viewType);
            }
        }

        return 0;
    }

    private static final int loadingLabelRes = R.string.type_loading;

    private int defaultViewType;
    private ArrayList<VegaObjectBase> items;

    /** margins applied to each created item view */
    private int marginLeft = 0;
    private int marginRight = 0;
    private int marginTop = 0;
    private int marginBottom = 0;

    private Context context;

    public VegaObjectAdapter(Context context, ArrayList<VegaObjectBase> items) {

        this.setData(context, items);

    }

    @Override
    public int getItemCount() {

        return items.size();

    }

    @Override
    public int getItemViewType(int position) {
        // The item reports its own type, and RecyclerView later passes the same number back to
        // onCreateViewHolder, which searches the items for a layout and holder of that type.
        return this.getItem(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast relies on every holder coming from onCreateViewHolder, which only returns
        // PaymentViewHolder instances.
        PaymentViewHolder h = (PaymentViewHolder) holder;
        h.bind(this.getItem(position));

        if (this.itemClickListener != null) {
            // A new listener replaces the old one on each bind, so the position it reports is the
            // one from this bind.
            h.itemView.setOnClickListener(new ItemClickListener(this, h, position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so RecyclerView adds the view itself; inflating against the parent
        // still gives it RecyclerView.LayoutParams, which the cast below relies on.
        View v = LayoutInflater.from(context).inflate(R.layout.native_base_item_content, parent, false);

        try {
            ViewStub stub = v.findViewById(R.id.view_stub);
            // With a layout id of 0, ViewStub.inflate throws IllegalArgumentException; it is
            // caught and the wrapper is used without stub content.
            stub.setLayoutResource(this.getLayoutIdForType(viewType));
            stub.inflate();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // view type 0 falls back to the default view type
        int viewTypeToCreate = viewType == 0 ? defaultViewType : viewType;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);

        // The inflated wrapper is passed as the parent the item's holder is built against.
        PaymentViewHolder<?> viewHolder = this.createViewHolder(viewTypeToCreate, (ViewGroup) v);

        viewHolder.setAdapter(this);

        return viewHolder;
    }

    public void setData(Context context, ArrayList<VegaObjectBase> items) {

        // A null list becomes an empty one so getItemCount and the lookups never see null; no
        // observers are notified, so a later call shows only after a notify.
        if (items == null) {
            items = new ArrayList<VegaObjectBase>();
        }

        this.context = context;
        this.items = items;

    }

}
