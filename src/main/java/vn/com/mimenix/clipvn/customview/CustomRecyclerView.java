/*
 * A RecyclerView that adds nothing: both constructors pass straight to the parent, so it behaves
 * like a plain RecyclerView.
 */
package vn.com.mimenix.clipvn.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list view of the history tabs.
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
