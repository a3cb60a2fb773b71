/*
 * A FrameLayout that wraps a single content view, stretched to fill it. The builder collects
 * optional layout params and the content view, and each build call creates a new button from
 * whatever values it holds at that moment.
 */
package vn.com.mimenix.cliptv.floatingcctioncustom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One button of a FloatingActionMenu: a frame holding the content view.
 */
public class SubActionButton extends FrameLayout {

    public SubActionButton(Context context, ViewGroup.LayoutParams layoutParams, View contentView) {
        super(context);
        // When the params are null, the frame keeps the default layout params.
        if (layoutParams != null) {
            setLayoutParams(layoutParams);
        }
        if (contentView != null) {
            // A view can have only one parent, so the content view is first detached from its
            // current one; this lets a view move into a new button.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Builds a button; it may be reused, with a new content view set before each build. */
    public static class Builder {
        private final Context context;
        private ViewGroup.LayoutParams layoutParams;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutParams(ViewGroup.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * The fields persist between builds. Building twice without setting a new content view
         * moves the same view out of the first button into the second.
         */
        public SubActionButton build() {
            return new SubActionButton(context, layoutParams, contentView);
        }
    }

    /**
     * Adds nothing to Builder; it behaves exactly the same under another name.
     */
    public static class SubActionButtonBuilder extends Builder {
        public SubActionButtonBuilder(Context context) {
            super(context);
        }
    }
}
