/*
 * A RecyclerView adapter that shows ContentItem rows and can add one status row after them:
 * loading, error or no data. Binding the loading row calls loadNextPage, which sends an ApiRequest
 * with offset and limit params. ListRequestCallback then appends the items, updates loading,
 * hasMore and errorShown, and notifies the adapter. RetryClickListener sets those flags back so
 * the status row binds as loading again. Content view types, layouts and holders are all taken
 * from the ContentItems in the list.
 */
package vn.com.mimenix.projectbase.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.R;
import vn.com.mimenix.projectbase.adapter.ItemMarker;
import vn.com.mimenix.projectbase.adapter.ItemViewHolder;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.model.ContentItem;
import vn.com.mimenix.projectbase.util.ImageOptionsUtil;

/**
 * Adapter generique for list.
 */
public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMarker {
    /**
     * View types for status rows reuse resource ids. onCreateViewHolder checks these before
     * content types, so a ContentItem type equal to one of them is built as a status row.
     */
    public static final int VIEW_TYPE_LOADING = R.string.type_loading;
    public static final int VIEW_TYPE_NO_DATA = R.string.type_no_data;
    public static final int VIEW_TYPE_ERROR = R.string.type_error_when_loading;
    /**
     * Used by the loading row only when this adapter has no loadingDrawable of its own.
     */
    public static Drawable defaultProgressDrawable;
    protected DisplayImageOptions placeholderDrawable;
    protected boolean hasMore = true;

    /**
     * ListRequestCallback ends paging when a page returns fewer items than this.
     */
    protected int pageSize = 20;
    /**
     * Caps how many items of one page ListRequestCallback adds.
     */
    protected int maxItems = 100000000;

    /**
     * ListRequestCallback sets this in onStart and clears it when a result or error arrives. While
     * it is true, loadNextPage returns at once, so rebinding the loading row doesn't send
     * duplicate requests.
     */
    boolean loading = false;
    protected Context context;
    protected ArrayList<ContentItem> items;
    protected LoadCallback loadCallback;
    /**
     * loadNextPage passes this to ApiRequest.setMaxRetries.
     */
    protected int page = 1;
    protected String url;
    /**
     * Copied into request.method for each page request.
     */
    protected String dataKey = "data";
    protected LinkedHashMap<String, String> params;

    protected RequestManagerOwner requestQueueHolder;
    private ResponseTypeResolver cacheSource;
    private boolean fullWidth = false;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingTop = 0;
    private int paddingBottom = 0;
    private boolean reserved = false;

    OnItemClickListener itemClickListener;

    private boolean showLoadingView = true;
    private boolean showNoDataView = true;
    private boolean showErrorView = true;
    private int loadingLayoutRes = -1;
    private int noDataLayoutRes = -1;
    private int errorLayoutRes = -1;
    private Drawable loadingDrawable;
    private String loadingText;
    private String noDataText;
    private String errorText;


    /**
     * Set by ListRequestCallback when a page fails and cleared by RetryClickListener.
     */
    boolean errorShown = false;
    /**
     * When true, loadNextPage writes offset and limit into the shared params map.
     */
    private boolean sendPagingParams = true;
    private ViewInitializer noDataCallback;
    private ViewInitializer loadingCallback;
    private ViewInitializer errorCallback;
    /**
     * The getUrl result of the most recent page request.
     */
    private String lastRequestTag;
    private ResponseParser responseParser;
    private CountProvider countProvider;
    private LoadMoreCondition loadMoreCondition;
    /**
     * Copied into request.cacheEnabled for each page request.
     */
    private boolean requestEnabled = true;

    private int loadingPaddingH = 0;
    private int loadingPaddingV = 0;

    public int defaultSelection = -1;

    /**
     * When non-empty, loadNextPage writes this into the static ApplicationBase.baseUrl before
     * every request.
     */
    private String overrideTag = "";


    public ListAdapter(Context context, ArrayList<ContentItem> items) {
        init(context, items);
    }

    private void initPadding() {
        paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.padding_standart_small);
        paddingRight = context.getResources().getDimensionPixelSize(R.dimen.padding_standart_small);
        paddingTop = context.getResources().getDimensionPixelSize(R.dimen.padding_standart_small);
        paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.padding_standart_small);
    }

    /**
     * The paging offset. It comes from countProvider when one is set, otherwise from the number of
     * items held.
     */
    protected int getDataCount() {
        if (countProvider != null)
            return countProvider.getCount();
        else
            return items.size();
    }

    /**
     * Created lazily. The same map is reused for every page, so the paging keys are overwritten
     * each time.
     */
    protected LinkedHashMap<String, String> getParams() {
        if (params == null)
            params = new LinkedHashMap<>();

        return params;
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the status view. For example, 20 items with hasMore true
        // gives 21. With hasMore false, no error and no loadMoreCondition, it gives 20. An empty
        // list with showNoDataView gives 1.
        if (hasMore || (showErrorView && errorShown) || (items.size() == 0 && showNoDataView))// reserve a row to show the loading, error or no-data view
            return items.size() + 1;

        if (loadMoreCondition != null && loadMoreCondition.canLoadMore())
            return items.size() + 1;
        else
            return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // At the last row the status type is chosen in priority order: loading, then error, then
        // no data.
        if (position == getLastPosition()) {
            if (hasMore)
                return VIEW_TYPE_LOADING;

            if (errorShown)
                return VIEW_TYPE_ERROR;

            if (items.size() == 0)
                return VIEW_TYPE_NO_DATA;

            // An extra row kept because of loadMoreCondition is shown as the no-data type.
            if (loadMoreCondition != null && loadMoreCondition.canLoadMore())
                return VIEW_TYPE_NO_DATA;
        }

        // For a position past the items, getItem returns null. The call then throws, and the catch
        // falls back to the loading type.
        try {
            int type = getItem(position).getViewType();
            return type;
        } catch (Exception e) {
            e.printStackTrace();
            return VIEW_TYPE_LOADING;
        }
    }

    public int getDataSize() {
        return items.size();
    }

    /**
     * Synchronized together with the loading flag, so only one page request is in flight. An empty
     * url makes this return silently.
     */
    public synchronized void loadNextPage() {
        if (loading)
            return;

        if (TextUtils.isEmpty(this.url))
            return;

        ListRequestCallback callback = new ListRequestCallback(this);

        if (!overrideTag.isEmpty())
            ApplicationBase.baseUrl = overrideTag;

        // The current page number is passed as the retry count.
        ApiRequest request = new ApiRequest(url, cacheSource, context, requestQueueHolder).setMaxRetries(page);

        LinkedHashMap<String, String> params = getParams();

        // For example, with 40 items held and a pageSize of 20, this sends offset=40 and limit=20.
        if (sendPagingParams) {
            params.put(getOffsetKey(), String.valueOf(getDataCount()));
            params.put(getLimitKey(), String.valueOf(getPageSize()));
        }

        request.params = params;

        request.method = dataKey;
        request.parser = responseParser;
        request.cacheEnabled = requestEnabled;

        // This uses the same params as executeList, so it equals the tag that executeList returns.
        lastRequestTag = request.getUrl();

        request.executeList(callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Binding the loading row starts the next fetch. This happens even when showLoadingView
        // hides the row.
        if (getItemViewType(position) == VIEW_TYPE_LOADING) {
            LoadingViewHolder holder = (LoadingViewHolder) viewHolder;

            if (showLoadingView)
                holder.view.setVisibility(View.VISIBLE);
            else
                holder.view.setVisibility(View.GONE);

            loadNextPage();
        } else if (getItemViewType(position) == VIEW_TYPE_NO_DATA) {
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;

            if (showNoDataView)
                holder.view.setVisibility(View.VISIBLE);
            else
                holder.view.setVisibility(View.GONE);
        } else if (getItemViewType(position) == VIEW_TYPE_ERROR) {
            ErrorViewHolder holder = (ErrorViewHolder) viewHolder;

            holder.view.setClickable(true);
            // Tapping the error row hands off to RetryClickListener, which turns the row back into
            // a loading row.
            holder.view.setOnClickListener(new RetryClickListener(this, holder));

            if (showErrorView)
                holder.view.setVisibility(View.VISIBLE);
            else
                holder.view.setVisibility(View.GONE);
        } else {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Resets the height, because onCreateViewHolder may have fixed it to a measured height
            // when the list was empty.
            layoutParams.height = StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT;
            holder.itemView.setClickable(true);
            holder.bind(getItem(position));

            // The listener is attached only while itemClickListener is set.
            if (itemClickListener != null)
                holder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder, position));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each status layout is a wrapper with a ViewStub. The stub is filled with the custom
        // layout when its res field is positive, otherwise with the default layout.
        if (viewType == VIEW_TYPE_LOADING) {
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.base_recycleview_item_loading, viewGroup, false);

            ViewStub stub = view.findViewById(R.id.view_stub_loading);

            stub.setLayoutResource(loadingLayoutRes <= 0 ? R.layout.view_loading_indicator_item : loadingLayoutRes);
            stub.inflate();

            // A per-adapter drawable takes precedence over the static default.
            if (loadingDrawable != null)
                ((ProgressBar) view.findViewById(R.id.progressbar_loading)).setIndeterminateDrawable(loadingDrawable);
            else if (defaultProgressDrawable != null)
                ((ProgressBar) view.findViewById(R.id.progressbar_loading)).setIndeterminateDrawable(defaultProgressDrawable);

            // The text is applied only when the stubbed layout has a TextView with this id.
            if (!TextUtils.isEmpty(loadingText) && view.findViewById(R.id.tv_text_des) != null && view.findViewById(R.id.tv_text_des) instanceof TextView) {
                ((TextView) view.findViewById(R.id.tv_text_des)).setText(loadingText);
            }

            if (loadingPaddingH > 0 || loadingPaddingV > 0) {
                view.setPadding(loadingPaddingH, loadingPaddingV, loadingPaddingH, loadingPaddingV);
            }

            LoadingViewHolder holder = new LoadingViewHolder(view);

            // Lets the status row span every column under a StaggeredGridLayoutManager.
            makeFullSpan(view);

            return holder;
        } else if (viewType == VIEW_TYPE_NO_DATA) {
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.base_recycleview_item_nodata, viewGroup, false);

            ViewStub stub = view.findViewById(R.id.view_stub_no_data);

            stub.setLayoutResource(noDataLayoutRes <= 0 ? R.layout.view_no_data_warning : noDataLayoutRes);

            stub.inflate();

            if (!TextUtils.isEmpty(noDataText) && view.findViewById(R.id.tv_no_data) != null && view.findViewById(R.id.tv_no_data) instanceof TextView) {
                ((TextView) view.findViewById(R.id.tv_no_data)).setText(noDataText);
            }

            EmptyViewHolder holder = new EmptyViewHolder(view);

            makeFullSpan(view);

            return holder;
        } else if (viewType == VIEW_TYPE_ERROR) {
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.base_recycleview_item_load_error, viewGroup, false);

            ViewStub stub = view.findViewById(R.id.view_stub_load_data_error);

            stub.setLayoutResource(errorLayoutRes <= 0 ? R.layout.view_load_data_error : errorLayoutRes);
            stub.inflate();

            if (!TextUtils.isEmpty(errorText) && view.findViewById(R.id.tv_load_data_error) != null && view.findViewById(R.id.tv_load_data_error) instanceof TextView) {
                ((TextView) view.findViewById(R.id.tv_load_data_error)).setText(errorText);
            }

            ErrorViewHolder holder = new ErrorViewHolder(view);

            makeFullSpan(view);

            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.base_recycle_item_content, viewGroup, false);

            // getLayoutIdForType returns 0 when no item supplies a layout, and inflating a
            // ViewStub with 0 throws. The catch leaves the row without inner content.
            try {
                ViewStub stub = view.findViewById(R.id.view_stub);
                stub.setLayoutResource(getLayoutIdForType(viewType));
                stub.inflate();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

            // With no items held, the height comes from the view's measured height; binding sets
            // WRAP_CONTENT again.
            if (getDataSize() == 0)
                layoutParams.height = view.getMeasuredHeight();
            else
                layoutParams.height = StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT;

            if (fullWidth)
                layoutParams.width = StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT;

            // Margins come from the padding fields, which default to padding_standart_small on
            // every side.
            layoutParams.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
            view.setLayoutParams(layoutParams);

            // The holder comes from the first item of this type that supplies one.
            ItemViewHolder holder = createContentViewHolder(viewType, (ViewGroup) view);
            holder.setAdapter(this);
            return holder;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Attach and detach events go only to content holders, never to status rows.
        if (holder instanceof ItemViewHolder)
            ((ItemViewHolder) holder).onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof ItemViewHolder)
            ((ItemViewHolder) holder).onDetached();
    }

    /**
     * Applies only to content rows created after this call, since margins are set in
     * onCreateViewHolder.
     */
    public void setPadding(int padding) {
        this.paddingLeft = padding;
        this.paddingRight = padding;
        this.paddingTop = padding;
        this.paddingBottom = padding;
    }

    public ListAdapter setPage(int page) {
        this.page = page;

        return this;
    }

    private void init(Context context, ArrayList<ContentItem> items) {
        // A null list becomes an empty one, so size checks elsewhere need no null test.
        this.items = items == null ? new ArrayList<ContentItem>() : items;
        this.context = context;

        placeholderDrawable = ImageOptionsUtil.getOptions(R.drawable.drawable_plate_holder, context);

        initPadding();
    }

    public ListAdapter setUrl(String url) {
        this.url = url;

        return this;
    }

    public ArrayList<ContentItem> getItems() {
        return items;
    }

    /**
     * Returns null for any position out of range, including the status row.
     */
    public ContentItem getItem(int position) {
        try {
            return items.get(position);
        } catch (Exception e) {
        }

        return null;
    }

    protected int getPageSize() {
        return pageSize;
    }

    public ListAdapter setOverrideTag(String overrideTag) {
        this.overrideTag = overrideTag;
        return this;
    }

    public ListAdapter setCountProvider(CountProvider countProvider) {
        this.countProvider = countProvider;

        return this;
    }

    public ListAdapter setHasMore(boolean hasMore) {
        this.hasMore = hasMore;

        return this;
    }

    public ListAdapter setParams(LinkedHashMap<String, String> params) {
        this.params = params;

        return this;
    }

    public ListAdapter setCacheSource(ResponseTypeResolver cacheSource) {
        this.cacheSource = cacheSource;

        return this;
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Has no effect unless the layout params are StaggeredGridLayoutManager.LayoutParams.
     */
    private void makeFullSpan(View view) {
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
        }
    }

    /**
     * Depends on getItemCount. It is the status row when one exists, otherwise the last item, and
     * -1 when the adapter shows no rows.
     */
    protected int getLastPosition() {
        return getItemCount() - 1;
    }

    /**
     * Scans the items in order and asks each matching item for a holder twice, returning the
     * second result. Returns null when no item supplies one.
     */
    protected ItemViewHolder<?> createContentViewHolder(int viewType, ViewGroup parent) {
        for (ContentItem item : items) {
            if (item.getViewType() == viewType && item.getViewItemViewHolder(viewType, parent) != null) {
                return item.getViewItemViewHolder(viewType, parent);
            }
        }

        return null;
    }

    /**
     * Returns the first positive layout id offered by an item of this type, or 0.
     */
    protected int getLayoutIdForType(int viewType) {
        for (ContentItem item : items)
            if (item.getViewType() == viewType && item.getItemLayoutId(viewType) > 0)
                return item.getItemLayoutId(viewType);

        return 0;
    }

    /**
     * A subclass can override this and getOffsetKey to rename the paging params.
     */
    protected String getLimitKey() {
        return "limit";
    }

    protected String getOffsetKey() {
        return "offset";
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    public interface ViewInitializer {
        void initView(View view);
    }

    /**
     * When set, replaces items.size() as the paging offset.
     */
    public interface CountProvider {
        int getCount();
    }

    /**
     * While this returns true, an extra no-data row stays after paging has stopped.
     */
    public interface LoadMoreCondition {
        boolean canLoadMore();
    }

    /**
     * The inner view_loading view is handed to loadingCallback once, each time a holder is
     * created.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public LoadingViewHolder(View view) {
            super(view);

            this.view = view.findViewById(R.id.view_loading);

            if (loadingCallback != null)
                loadingCallback.initView(this.view);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public EmptyViewHolder(View view) {
            super(view);

            this.view = view.findViewById(R.id.view_no_data);

            if (noDataCallback != null)
                noDataCallback.initView(this.view);
        }
    }

    public class ErrorViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ErrorViewHolder(View view) {
            super(view);

            this.view = view.findViewById(R.id.view_load_data_error);

            if (errorCallback != null)
                errorCallback.initView(this.view);
        }
    }
}
