/*
 * A BaseAdapter for a ListView that pages through a remote list without end. getView asks for a
 * page when the list is still empty or when the last data row is shown. loadNextPage builds an
 * ApiRequestBuilder with offset and limit params and an EndlessLoadListener. That listener appends
 * the results to items, clears hasMore on a short or failed page, and toggles the package-private
 * loading flag. While more pages may come, an extra footer row shows a loading indicator, and
 * subclasses supply the data rows through getItemView.
 */
package vn.com.mimenix.projectbase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import vn.com.mimenix.projectbase.ActivitiBase;
import vn.com.mimenix.projectbase.R;
import vn.com.mimenix.projectbase.network.ApiResponse;
import vn.com.mimenix.projectbase.f.request.ApiRequestBuilder;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public abstract class EndlessListViewAdapter<T> extends BaseAdapter {

    /**
     * Expected page size; EndlessLoadListener stops paging when a page returns fewer items than
     * this.
     */
    protected int pageSize;
    /**
     * Starts false unless a subclass sets it. While it is false, no footer row is counted and no
     * page after the first is requested; EndlessLoadListener sets it false on an error or a short
     * page.
     */
    protected boolean hasMore;
    /**
     * Loaded rows in arrival order; it stays null until the first non-empty page, and getDataSize
     * counts null as 0.
     */
    protected ArrayList<T> items;
    protected String url;
    protected LinkedHashMap<String, String> params;
    protected String sortOrder;
    private Class<T> itemClass;
    protected LayoutInflater inflater;
    protected Context context;
    private RequestManagerOwner responseParser;

    protected int getPageSize() {
        return pageSize;
    }

    /**
     * Its value becomes the offset param of the next request.
     */
    protected int getLoadedCount() {
        return getDataSize();
    }

    /**
     * Returns the field itself, so loadNextPage writes offset and limit into this map and they
     * persist across loads.
     */
    protected LinkedHashMap<String, String> getParams() {
        return params;
    }

    /**
     * Skips when a load is in flight or no url is set. Offset is set to the loaded count on every
     * load and limit is added to params only if absent, e.g. a first page with pageSize 20 sends
     * offset=0&limit=20.
     */
    private void loadNextPage() {
        if (loading || TextUtils.isEmpty(url)) {
            return;
        }
        // The start time is the key the host uses to track this load in setLoadingVisible.
        EndlessLoadListener listener =
                new EndlessLoadListener(this, System.currentTimeMillis());
        ApiRequestBuilder<T> builder =
                new ApiRequestBuilder<>(url, itemClass, context, responseParser);
        LinkedHashMap<String, String> params = getParams();
        params.put(getOffsetKey(), String.valueOf(getLoadedCount()));
        if (!params.containsKey(getLimitKey())) {
            params.put(getLimitKey(), String.valueOf(getPageSize()));
        }
        builder.params = params;
        builder.callback = listener;
        // sortOrder is handed to the builder as its paramsEncoding.
        builder.paramsEncoding = sortOrder;
        builder.send();
    }

    /**
     * Raised by EndlessLoadListener.onStart and cleared on an error or a result; while it is set,
     * loadNextPage returns at once.
     */
    boolean loading;

    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getCount() {
        // Counts one row before the first load, so getView runs and triggers that load. After
        // that, a footer row is added while hasMore is true and the footer is not hidden, e.g. 20
        // rows with hasMore gives 21.
        if (getDataSize() == 0 && !loadRequested) {
            return 1;
        } else if (hasMore && !hideFooter) {
            return getDataSize() + 1;
        } else {
            return getDataSize();
        }
    }

    @Override
    public Object getItem(int position) {
        if (position < getDataSize()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Tag put on footer views so that they are never handed to getItemView as a convertView.
     */
    static class LoadingTag {
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getDataSize()) {
            return 1;
        } else {
            return 0;
        }
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = (
                    LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }
        // Triggers a load for the initial placeholder row, or when the last data row is shown and
        // hasMore is true; e.g. with 20 rows, showing position 19 requests offset 20.
        if ((getDataSize() == 0 && !loadRequested) || (position == getDataSize() - 1 && hasMore)) {
            loadRequested = true;
            loadNextPage();
        }
        // Footer views are inflated anew each time instead of being recycled.
        if (getItemViewType(position) == 0) {
            View view = inflater.inflate(R.layout.view_loading_indicator_item, parent, false);
            view.setTag(new LoadingTag());
            if (hideFooter) {
                view.setVisibility(View.GONE);
            }
            return view;
        }
        // A recycled footer view must not reach the subclass, so it is dropped and getItemView
        // builds a fresh row.
        if (convertView != null) {
            Object tag = convertView.getTag();
            if (tag != null && tag instanceof LoadingTag) {
                convertView = null;
            }
        }
        return getItemView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Once a load has run and paging has ended, only data rows remain, so one type is
        // reported.
        if (!hasMore && loadRequested) {
            return 1;
        } else {
            return 2;
        }
    }

    public interface LoadListener {
        void onLoadStarted();

        void onLoadFinished(boolean success, int count, ApiResponse response);
    }

    protected LoadListener loadListener;
    /**
     * Set by the first getView that triggers a load; it stops the placeholder row from being
     * counted again.
     */
    private boolean loadRequested;
    /**
     * When true, no footer row is counted while paging, any footer view returned is GONE, and the
     * host's pending-request tracking is used instead.
     */
    protected boolean hideFooter;

    /**
     * With the footer hidden and an ActivitiBase host, the start of a load is registered with the
     * host under startTime. Every other call with an ActivitiBase host removes that startTime entry.
     */
    final void setLoadingVisible(boolean visible, long startTime) {
        if (hideFooter && visible) {
            if (context instanceof ActivitiBase) {
                ((ActivitiBase) context).addPendingRequest(startTime);
                return;
            }
        }
        if (context instanceof ActivitiBase) {
            ((ActivitiBase) context).removePendingRequest(startTime);
        }
    }

    /**
     * Param names for page size and offset; subclasses override these to match the server.
     */
    protected String getLimitKey() {
        return "limit";
    }

    protected String getOffsetKey() {
        return "offset";
    }
}
