/*
 * Makes the result list's cancel button two-step. A non-empty search field is cleared, and a tap
 * on an already empty field finishes the whole activity.
 */
package vn.com.mimenix.cliptv.search;

import android.view.View;

class ListClearSearchClickListener implements View.OnClickListener {
    final ListResultSearchFragment fragment;

    ListClearSearchClickListener(ListResultSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String search = fragment.etSearch.getText().toString();
        if (search.length() > 0 && !search.isEmpty()) {
            fragment.etSearch.setText("");
        } else {
            fragment.getActivity().finish();
        }
    }
}
