package vn.com.mimenix.projectbase.list;

import java.util.ArrayList;

import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.model.ContentItem;

class ListRequestCallback extends ListCallback
{
    final ListAdapter adapter;

    ListRequestCallback(ListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onStart()
    {
        // loadNextPage refuses to start while this flag is set.
        adapter.loading = true;

        if (adapter.loadCallback != null)
            adapter.loadCallback.onStart();
    }

    @Override
    public void onError(String error)
    {
        // The last position is read before the flags change, so it points at the row that was
        // showing loading.
        int pos = adapter.getLastPosition();

        adapter.loading = false;
        adapter.hasMore = false;
        adapter.errorShown = true;
        adapter.notifyItemChanged(pos);

        // onError passes a null response.
        if (adapter.loadCallback != null)
            adapter.loadCallback.onResult(false, 0, null);
    }

    @Override
    public void onResult(boolean success, String msg, ArrayList<ApiError> items, ApiResponse response)
    {
        if (success && items != null && items.size() > 0)
        {
            if (adapter.items == null)
                adapter.items = new ArrayList<>();

            int pos = adapter.getLastPosition();

            // A page shorter than pageSize means no further page is requested. For example, with
            // pageSize 20, 7 items stops paging.
            if (items.size() < adapter.pageSize)
                adapter.hasMore = false;

            // maxItems caps how many items of this page are added. The count reported uses the
            // number actually added. The row at pos now shows the first new item, and the rows
            // after it are new, including a status row that is still kept.
            int itemsLimit = Math.min(items.size(), adapter.maxItems);

            for (int i = 0; i < itemsLimit; i++)
                adapter.items.add((ContentItem) items.get(i));

            adapter.notifyItemChanged(pos);
            adapter.notifyItemRangeInserted(pos + 1, adapter.getItemCount() - pos - 1);

            if (adapter.loadCallback != null)
                adapter.loadCallback.onResult(true, itemsLimit, response);
        } else
        {
            int pos = adapter.getLastPosition();

            adapter.hasMore = false;
            // A success with no items shows the no-data row rather than the error row.
            adapter.errorShown = !success;

            adapter.notifyItemChanged(pos);

            if (adapter.loadCallback != null)
                adapter.loadCallback.onResult(false, 0, response);
        }
        // Cleared on every result path so the next loadNextPage can run. onError clears it as
        // well.
        adapter.loading = false;
    }
}
