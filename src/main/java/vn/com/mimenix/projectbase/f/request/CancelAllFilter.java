package vn.com.mimenix.projectbase.f.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Matches every request, so passing it to the queue cancels everything in it.
 */
class CancelAllFilter implements RequestQueue.RequestFilter {

    final RequestManager owner;

    CancelAllFilter(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean apply(Request<?> request) {
        return true;
    }

}
