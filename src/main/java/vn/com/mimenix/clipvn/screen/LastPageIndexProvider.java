/*
 * Gives the list adapter a count of the item total minus one, which is the index of the last item.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.projectbase.list.ListAdapter;

class LastPageIndexProvider implements ListAdapter.CountProvider {
    /**
     * Owner
     */
    final HistoryFragment screenOwner;

    /**
     * List
     */
    final ListAdapter pageList;

    LastPageIndexProvider(HistoryFragment screenOwner, ListAdapter pageList) {
        this.screenOwner = screenOwner;
        this.pageList = pageList;
    }

    /**
     * Get the last index
     */
    @Override
    public int getCount() {
        // Ten items give 9, and an empty list gives -1.
        return pageList.getItems().size() - 1;
    }

}
