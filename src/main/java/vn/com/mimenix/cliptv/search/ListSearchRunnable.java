/*
 * Runs a search on the list fragment for its query text, read when the runnable runs rather than
 * when it is built.
 */
package vn.com.mimenix.cliptv.search;

class ListSearchRunnable implements Runnable {
    final ListResultSearchFragment fragment;

    ListSearchRunnable(ListResultSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadSearchResults(fragment.query.toString());
    }
}
