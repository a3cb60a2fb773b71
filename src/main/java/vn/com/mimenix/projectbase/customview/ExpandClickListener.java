/*
 * Toggles a MyExpandableTextView between showing every line and its collapsedMaxLines limit on
 * each click, flipping the view's expanded flag and passing the new state to its expandListener
 * when one is set.
 */
package vn.com.mimenix.projectbase.customview;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final MyExpandableTextView view;

    ExpandClickListener(MyExpandableTextView expandableTextView) {
        this.view = expandableTextView;
    }

    @Override
    public void onClick(View v) {
        if (!view.expanded) {
            view.setMaxLines(Integer.MAX_VALUE);
            view.expanded = true;

            if (view.expandListener != null) {
                view.expandListener.onExpandChanged(true);
            }
            return;
        }
        view.setMaxLines(view.collapsedMaxLines);
        view.expanded = false;
        if (view.expandListener != null) {
            view.expandListener.onExpandChanged(false);
        }
    }
}
