package vn.com.mimenix.projectbase.f.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.HashSet;
import java.util.Set;

/**
 * Matches every request (or those with the given tag), so passing it to the queue cancels them;
 * the matched requests are collected.
 */
class CancelAllFilter implements RequestQueue.RequestFilter {

    final RequestManager owner;
    final String tag;
    final Set<Request<?>> matched = new HashSet<>();

    CancelAllFilter(RequestManager owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public boolean apply(Request<?> request) {
        if (tag != null && !tag.equals(request.getTag())) {
            return false;
        }
        matched.add(request);
        return true;
    }

}
