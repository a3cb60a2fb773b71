/*
 * Holds an immutable subtitle style whose public final fields are set once, through the private
 * constructor, from a Builder. A new Builder starts from the DEFAULT_* constants, and fields
 * without a constant start at 0, false or null. Builder.from copies every field of an existing
 * state, so a changed copy is made as from(state).setVerticalOffset(-40).build(), leaving the
 * original untouched. SubtitleViewRenderer reads the colour fields together with their override
 * flags, and falls back to the matching DEFAULT_* colour when a flag is clear.
 */
package com.branovex.android.subtitles;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * The style applied to subtitles. Each colour, thickness and blur value is used only when its
 * override flag is set; otherwise the subtitle's own style applies.
 */
public class SubtitleState {

    /**
     * These constants are the Builder's starting values, and SubtitleViewRenderer also uses the
     * colour, edge type and typeface ones when no state is given or an override flag is clear.
     */
    public static final float DEFAULT_FONT_SCALE = 1.0F;
    public static final boolean DEFAULT_DRAW_ON_CANVAS_AREA = false;
    public static final int DEFAULT_TOP_MARGIN = 0;
    public static final int DEFAULT_BOTTOM_MARGIN = 0;
    public static final int DEFAULT_LEFT_MARGIN = 0;
    public static final int DEFAULT_RIGHT_MARGIN = 0;
    /**
     * Colours are packed ARGB ints from android.graphics.Color, so TRANSPARENT has alpha 0 and
     * hides the window and region fill by default.
     */
    public static final int DEFAULT_FOREGROUND_COLOR = Color.WHITE;
    public static final int DEFAULT_BACKGROUND_COLOR = Color.BLACK;
    public static final int DEFAULT_WINDOW_COLOR = Color.TRANSPARENT;
    public static final int DEFAULT_REGION_COLOR = Color.TRANSPARENT;
    public static final int DEFAULT_EDGE_COLOR = Color.WHITE;
    /**
     * 0 none, 1 outline, 2 drop shadow, 3 raised, 4 depressed.
     */
    public static final int DEFAULT_EDGE_TYPE = 0;
    public static final int DEFAULT_EDGE_THICKNESS = 1;
    public static final int DEFAULT_EDGE_BLUR_RADIUS = 0;
    /**
     * A null typeface is passed on unchanged to the caption style whenever useOverrideFont is
     * false.
     */
    public static final Typeface DEFAULT_TYPEFACE = null;

    /**
     * Multiplier on the subtitle size, starting at 1.0, so 1.5 would mean half as large again.
     */
    public final float fontScale;
    /**
     * Has no default constant, so it stays 0 with overrideFontSize false unless copied from
     * another state.
     */
    public final int fontSize;
    public final boolean overrideFontSize;
    public final boolean drawOnCanvasArea;
    public final int topMargin;
    public final int bottomMargin;
    public final int leftMargin;
    public final int rightMargin;
    public final int foregroundColor;
    public final boolean overrideForegroundColor;
    public final int backgroundColor;
    public final boolean overrideBackgroundColor;
    public final int windowColor;
    public final boolean overrideWindowColor;
    public final int regionColor;
    public final boolean overrideRegionColor;
    public final int edgeColor;
    public final boolean overrideEdgeColor;
    public final int edgeThickness;
    public final boolean overrideEdgeThickness;
    public final int edgeBlurRadius;
    public final boolean overrideEdgeBlurRadius;
    /**
     * Unlike the colours, the edge type has no override flag, and SubtitleViewRenderer passes it
     * on as it is.
     */
    public final int edgeType;
    public final int imageScalingMode;
    /**
     * When set, SubtitleViewRenderer loads overrideFontName through FontLoader with a normal
     * style; when clear, the name is not read.
     */
    public final boolean useOverrideFont;
    public final String overrideFontName;
    /**
     * Vertical shift of the subtitles in pixels, negative moves them up.
     */
    public final int verticalOffset;

    /**
     * Copies each Builder field, so changing or reusing the Builder afterwards does not change a
     * state that is already built.
     */
    private SubtitleState(Builder b) {
        this.fontScale = b.fontScale;
        this.fontSize = b.fontSize;
        this.overrideFontSize = b.overrideFontSize;
        this.drawOnCanvasArea = b.drawOnCanvasArea;
        this.topMargin = b.topMargin;
        this.bottomMargin = b.bottomMargin;
        this.leftMargin = b.leftMargin;
        this.rightMargin = b.rightMargin;
        this.foregroundColor = b.foregroundColor;
        this.overrideForegroundColor = b.overrideForegroundColor;
        this.backgroundColor = b.backgroundColor;
        this.overrideBackgroundColor = b.overrideBackgroundColor;
        this.windowColor = b.windowColor;
        this.overrideWindowColor = b.overrideWindowColor;
        this.regionColor = b.regionColor;
        this.overrideRegionColor = b.overrideRegionColor;
        this.edgeColor = b.edgeColor;
        this.overrideEdgeColor = b.overrideEdgeColor;
        this.edgeThickness = b.edgeThickness;
        this.overrideEdgeThickness = b.overrideEdgeThickness;
        this.edgeBlurRadius = b.edgeBlurRadius;
        this.overrideEdgeBlurRadius = b.overrideEdgeBlurRadius;
        this.edgeType = b.edgeType;
        this.imageScalingMode = b.imageScalingMode;
        this.useOverrideFont = b.useOverrideFont;
        this.overrideFontName = b.overrideFontName;
        this.verticalOffset = b.verticalOffset;
    }

    /**
     * Mutable and not shared; each build() call snapshots its current values.
     */
    public static class Builder {
        private float fontScale = DEFAULT_FONT_SCALE;
        /**
         * No initializer, so the size is 0 until copied through from().
         */
        private int fontSize;
        private boolean overrideFontSize;
        private boolean drawOnCanvasArea = DEFAULT_DRAW_ON_CANVAS_AREA;
        private int topMargin = DEFAULT_TOP_MARGIN;
        private int bottomMargin = DEFAULT_BOTTOM_MARGIN;
        private int leftMargin = DEFAULT_LEFT_MARGIN;
        private int rightMargin = DEFAULT_RIGHT_MARGIN;
        private int foregroundColor = DEFAULT_FOREGROUND_COLOR;
        private boolean overrideForegroundColor;
        private int backgroundColor = DEFAULT_BACKGROUND_COLOR;
        private boolean overrideBackgroundColor;
        private int windowColor = DEFAULT_WINDOW_COLOR;
        private boolean overrideWindowColor;
        private int regionColor = DEFAULT_REGION_COLOR;
        private boolean overrideRegionColor;
        private int edgeColor = DEFAULT_EDGE_COLOR;
        private boolean overrideEdgeColor;
        private int edgeThickness = DEFAULT_EDGE_THICKNESS;
        private boolean overrideEdgeThickness;
        private int edgeBlurRadius = DEFAULT_EDGE_BLUR_RADIUS;
        private boolean overrideEdgeBlurRadius;
        private int edgeType = DEFAULT_EDGE_TYPE;
        /**
         * These last fields default to 0, false and null, so a fresh Builder uses the system font
         * and no offset.
         */
        private int imageScalingMode;
        private boolean useOverrideFont;
        private String overrideFontName;
        private int verticalOffset;

        public Builder() {
        }

        /**
         * @return a builder holding the values of the given state
         */
        public static Builder from(SubtitleState state) {
            // Copies every public field one by one; any new field must be added here, in the
            // Builder and in the constructor, or copies made with from() would silently reset it.
            Builder b = new Builder();
            b.fontScale = state.fontScale;
            b.fontSize = state.fontSize;
            b.overrideFontSize = state.overrideFontSize;
            b.drawOnCanvasArea = state.drawOnCanvasArea;
            b.topMargin = state.topMargin;
            b.bottomMargin = state.bottomMargin;
            b.leftMargin = state.leftMargin;
            b.rightMargin = state.rightMargin;
            b.foregroundColor = state.foregroundColor;
            b.overrideForegroundColor = state.overrideForegroundColor;
            b.backgroundColor = state.backgroundColor;
            b.overrideBackgroundColor = state.overrideBackgroundColor;
            b.windowColor = state.windowColor;
            b.overrideWindowColor = state.overrideWindowColor;
            b.regionColor = state.regionColor;
            b.overrideRegionColor = state.overrideRegionColor;
            b.edgeColor = state.edgeColor;
            b.overrideEdgeColor = state.overrideEdgeColor;
            b.edgeThickness = state.edgeThickness;
            b.overrideEdgeThickness = state.overrideEdgeThickness;
            b.edgeBlurRadius = state.edgeBlurRadius;
            b.overrideEdgeBlurRadius = state.overrideEdgeBlurRadius;
            b.edgeType = state.edgeType;
            b.imageScalingMode = state.imageScalingMode;
            b.useOverrideFont = state.useOverrideFont;
            b.overrideFontName = state.overrideFontName;
            b.verticalOffset = state.verticalOffset;
            return b;
        }

        /**
         * Returns the same Builder for chaining; for example -40 shifts the subtitles 40 px
         * upward.
         */
        public Builder setVerticalOffset(int verticalOffset) {
            this.verticalOffset = verticalOffset;
            return this;
        }

        /**
         * Each call returns a new, separate instance.
         */
        public SubtitleState build() {
            return new SubtitleState(this);
        }
    }
}
