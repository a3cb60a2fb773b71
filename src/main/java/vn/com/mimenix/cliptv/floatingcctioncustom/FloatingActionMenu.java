/*
 * Each tap on the anchor flips the shared open flag through setOpened. open finds the centre of
 * the anchor in the coordinates of the activity's content view and spaces the items evenly along
 * an arc. Each item is added to that content view with margins that place its centre on the arc.
 * close removes each item from whatever parent it has. The builder supplies the default 180 to 270
 * degree arc and a radius of 72 dp in pixels.
 */
package vn.com.mimenix.cliptv.floatingcctioncustom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.util.AppUtils;

/**
 * A menu of sub-action buttons that opens on an arc around its anchor view: a tap on the anchor
 * opens or closes it. The buttons are laid over the activity's content while open.
 */
public class FloatingActionMenu {

    private final View anchor;
    private final List<Item> items;
    private final int startAngle;
    private final int endAngle;
    private final int radius;
    /**
     * True while the item views are added to the content view; it makes repeated open or close
     * calls do nothing.
     */
    private boolean open;

    static class Item {
        final View view;
        final int width;
        final int height;

        Item(View view, int width, int height) {
            this.view = view;
            this.width = width;
            this.height = height;
        }
    }

    FloatingActionMenu(View anchor, List<Item> items, int startAngle, int endAngle, int radius) {
        this.anchor = anchor;
        this.items = items;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.radius = radius;
        if (anchor != null) {
            // The lambda reads open at click time, so successive taps alternate between opening
            // and closing.
            anchor.setOnClickListener(v -> setOpened(!open));
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void setExpanded(boolean expanded) {
        setOpened(expanded);
    }

    public void setOpened(boolean opened) {
        if (opened) {
            open(true);
        } else {
            close(true);
        }
    }

    public void open(boolean animated) {
        ViewGroup content = content();
        // Nothing happens when the menu is already open, or when no content view is found, for
        // example with a null anchor.
        if (open || content == null) {
            return;
        }
        int[] anchorPos = new int[2];
        int[] contentPos = new int[2];
        anchor.getLocationOnScreen(anchorPos);
        content.getLocationOnScreen(contentPos);
        // Screen positions are converted to content-relative ones: an anchor at screen (500, 1200)
        // that is 100 px square, with content at (0, 75), gives a centre of (550, 1175).
        int centerX = anchorPos[0] - contentPos[0] + anchor.getWidth() / 2;
        int centerY = anchorPos[1] - contentPos[1] + anchor.getHeight() / 2;
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            // With 3 items and the default 180 to 270 degrees, the angles are 180, 225 and 270. A
            // single item sits at startAngle, which also avoids dividing by zero.
            double angle = items.size() == 1 ? startAngle
                    : startAngle + (endAngle - startAngle) * i / (double) (items.size() - 1);
            int x = centerX + (int) (radius * Math.cos(Math.toRadians(angle))) - item.width / 2;
            // Screen y grows downward, so 270 degrees places an item radius px above the centre
            // and 180 degrees places it to the left. Subtracting half the item's size centres it
            // on the arc point.
            int y = centerY + (int) (radius * Math.sin(Math.toRadians(angle))) - item.height / 2;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item.width, item.height);
            params.leftMargin = x;
            params.topMargin = y;
            // Each item view must have no parent here, since addView rejects a view that already
            // has one; close is what detaches them.
            content.addView(item.view, params);
        }
        open = true;
    }

    public void close(boolean animated) {
        if (!open) {
            return;
        }
        // Items that were already detached are skipped.
        for (Item item : items) {
            if (item.view.getParent() != null) {
                ((ViewGroup) item.view.getParent()).removeView(item.view);
            }
        }
        open = false;
    }

    private ViewGroup content() {
        Activity activity = anchor == null ? null : AppUtils.unwrapActivity(anchor.getContext());
        // The content view is the activity's android.R.id.content; the result is null when there
        // is no anchor or no activity.
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public static class ActionMenuBuilder {
        private final Context context;
        /**
         * This list object is handed to the menu as is, so views added through the builder after
         * build also show up in that menu.
         */
        private final List<Item> items = new ArrayList<>();
        private int startAngle = 180;
        private int endAngle = 270;
        private View anchor;

        public ActionMenuBuilder(Context context) {
            this.context = context;
        }

        public ActionMenuBuilder setStartAngle(int startAngle) {
            this.startAngle = startAngle;
            return this;
        }

        public ActionMenuBuilder setEndAngle(int endAngle) {
            this.endAngle = endAngle;
            return this;
        }

        public ActionMenuBuilder addSubActionView(View view, int width, int height) {
            items.add(new Item(view, width, height));
            return this;
        }

        public ActionMenuBuilder attachTo(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public FloatingActionMenu build() {
            // 72 dp is converted to pixels: at density 2.0 the radius is 144 px.
            int radius = (int) (72 * context.getResources().getDisplayMetrics().density);
            return new FloatingActionMenu(anchor, items, startAngle, endAngle, radius);
        }
    }
}
