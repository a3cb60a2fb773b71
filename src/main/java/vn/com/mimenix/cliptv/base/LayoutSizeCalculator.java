/*
 * Height methods start from getCardHeight() or getCardHeightWide() and turn it into an image
 * height by a 16:9 or 21:9 ratio. They then add text and gap heights, read as pixel dimensions
 * from the given Context's resources. Width methods scale fixed design sizes against designWidth
 * using integer math. All of them are reached through one lazily created instance from
 * getInstance().
 */
package vn.com.mimenix.cliptv.base;

import android.content.Context;

import vn.com.mimenix.cliptv.R;

/**
 * Derives item sizes from ClipApplication's getScreenWidth(), which each method reads afresh. On
 * large screens the result is divided further.
 */
public class LayoutSizeCalculator {

    private static LayoutSizeCalculator instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static LayoutSizeCalculator getInstance() {
        if (instance == null) {
            instance = new LayoutSizeCalculator();
        }
        return instance;
    }

    private int width = ClipApplication.getInstance().getScreenWidth();
    private int height = ClipApplication.getInstance().getScreenHeight();
    /**
     * Reference width: a size d at this width becomes getScreenWidth() * d / 624.
     */
    private int designWidth = 624;

    /**
     * Converts the card height to a 16:9 image height and adds room for two text lines. For
     * example, a 496.8 card height gives 496.8 / 16 * 9 = 279.45, plus the two-line dimension.
     */
    public double getSingleLineHeight16x9(Context context) {
        double result;
        int heightTwoLines = context.getResources().getDimensionPixelSize(R.dimen.height_edittext_2_line);
        result = getInstance().getCardHeight() / 16d * 9d + heightTwoLines;
        return result;
    }

    /**
     * Same sum as getSingleLineHeight16x9, plus the margin between stacked RecyclerViews.
     */
    public double getListHeight16x9(Context context) {
        double result;
        int heightTwoLines = context.getResources().getDimensionPixelSize(R.dimen.height_edittext_2_line);
        int heightBetweenTwoRecyclerView = context.getResources().getDimensionPixelSize(R.dimen.margin_between_recyclerviews);
        result = getInstance().getCardHeight() / 16d * 9d + heightTwoLines + heightBetweenTwoRecyclerView;
        return result;
    }

    /**
     * Uses the wide card height with a 21:9 ratio. At 1080 px on a small screen, the card height
     * is 648, and 648 / 21 * 9 is about 277.7 before the text and gap heights are added.
     */
    public double getListHeight21x9(Context context) {
        double result;
        int heightTwoLines = context.getResources().getDimensionPixelSize(R.dimen.height_edittext_2_line);
        int heightBetweenTwoRecyclerView = context.getResources().getDimensionPixelSize(R.dimen.margin_between_recyclerviews);
        result = getInstance().getCardHeightWide() / 21d * 9d + heightTwoLines + heightBetweenTwoRecyclerView;
        return result;
    }

    /**
     * Uses twice margin_mini where the other list heights use the two-line text height.
     */
    public double getMiniListHeight(Context context) {
        double result;
        int heightTextView = 2 * context.getResources().getDimensionPixelSize(R.dimen.margin_mini);
        int heightBetweenTwoRecyclerView = context.getResources().getDimensionPixelSize(R.dimen.margin_between_recyclerviews);
        result = getInstance().getCardHeight() / 16d * 9d + heightTextView + heightBetweenTwoRecyclerView;
        return result;
    }

    /**
     * The integer division truncates before the multiply. A poster width of 380 gives 190 * 3 =
     * 570, and a width of 381 also gives 570.
     */
    public int getTallItemHeight(Context context) {
        int result;
        int heightTwoLines = context.getResources().getDimensionPixelSize(R.dimen.height_edittext_2_line);
        int heightBetweenTwoRecyclerView = context.getResources().getDimensionPixelSize(R.dimen.margin_between_recyclerviews);
        result = getInstance().getPosterWidth() / 2 * 3 + heightTwoLines + heightBetweenTwoRecyclerView;
        return result;
    }

    public double getCardHeight() {
        if (ClipApplication.getInstance().isLargeScreen()) {
            return ClipApplication.getInstance().getScreenWidth() / 4.3d;
        }
        // getScreenWidth() / 5 truncates before * 2.3: 1080 gives 216 * 2.3 = 496.8. On large
        // screens, 1080 / 4.3 is about 251.2.
        return (ClipApplication.getInstance().getScreenWidth() / 5) * 2.3d;
    }

    /**
     * On small screens, 1080 / 5 = 216 and 216 * 3 = 648. Large screens divide the width by 4.1
     * instead.
     */
    public double getCardHeightWide() {
        if (ClipApplication.getInstance().isLargeScreen()) {
            return ClipApplication.getInstance().getScreenWidth() / 4.1d;
        }
        return (ClipApplication.getInstance().getScreenWidth() / 5) * 3d;
    }

    /**
     * Multiplying before dividing keeps precision. 1080 * 220 / 624 truncates to 380, and large
     * screens halve that to 190.
     */
    public int getPosterWidth() {
        if (ClipApplication.getInstance().isLargeScreen()) {
            return ClipApplication.getInstance().getScreenWidth() * 220 / designWidth / 2;
        }
        return ClipApplication.getInstance().getScreenWidth() * 220 / designWidth;
    }

    public int getScreenWidth() {
        return ClipApplication.getInstance().getScreenWidth();
    }

    public int getDisplayWidth() {
        return ClipApplication.getInstance().getScreenWidth();
    }

    /**
     * 1080 * 257 / 624 truncates to 444, and large screens divide that by 3 to get 148.
     */
    public int getThumbWidth() {
        if (ClipApplication.getInstance().isLargeScreen()) {
            return ClipApplication.getInstance().getScreenWidth() * 257 / designWidth / 3;
        }
        return ClipApplication.getInstance().getScreenWidth() * 257 / designWidth;
    }

    /**
     * 1080 * 456 / 624 truncates to 789, and large screens divide that by 3 to get 263.
     */
    public int getBannerWidth() {
        if (ClipApplication.getInstance().isLargeScreen()) {
            return ClipApplication.getInstance().getScreenWidth() * 456 / designWidth / 3;
        }
        return ClipApplication.getInstance().getScreenWidth() * 456 / designWidth;
    }

    /**
     * Same as getMiniListHeight, without the gap between RecyclerViews.
     */
    public double getPlaceholderHeight(Context context) {
        double result;
        int heightTextView = 2 * context.getResources().getDimensionPixelSize(R.dimen.margin_mini);
        result = getInstance().getCardHeight() / 16d * 9d + heightTextView;
        return result;
    }

    /**
     * Not scaled by designWidth. A 1080 width gives 1080 * 9 / 16 = 607 on small screens and 1080
     * * 9 / 21 = 462 on large ones, after integer truncation.
     */
    public int getThumbHeight() {
        if (ClipApplication.getInstance().isLargeScreen()) {
            return ClipApplication.getInstance().getScreenWidth() * 9 / 21;
        }
        return ClipApplication.getInstance().getScreenWidth() * 9 / 16;
    }
}
