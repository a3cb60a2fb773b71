/*
 * Custom view that paints subtitles through an offscreen ARGB bitmap. Once setJNIHelper sets the
 * parser, the parser renders into a canvas backed by that bitmap, and onDraw copies the bitmap
 * onto the view's own canvas. onTimeUpdate asks the parser to advance its model and schedules a
 * redraw only when the parser reports a change. applyStyle pushes either the given style or the
 * defaults into the parser. Drawing, resizing, debug toggling and time updates do nothing until a
 * parser is present.
 */
package com.branovex.sdk.subtitles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

import com.branovex.android.subtitles.SubtitleState;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Displays subtitles rendered by a {@link SubtitleParserHelper}.
 */
public class SubtitlesView extends View {

    /**
     * Set by setJNIHelper; each method reads it once at its start, so a single call works with one
     * parser even if the reference is replaced meanwhile.
     */
    private AtomicReference<SubtitleParserHelper> parserRef = new AtomicReference<>();

    /**
     * Offscreen target that the parser renders into; it is replaced together with canvas in
     * resizeBitmap.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private SubtitlesRenderContext renderContext;


    public SubtitlesView(Context context) {
        super(context);
        initialize(context);
    }

    public SubtitlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public SubtitlesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        // Transparent background and no focus, so the view only overlays; clearing will-not-draw
        // keeps the framework from skipping onDraw.
        setBackgroundColor(0);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setWillNotDraw(false);
        renderContext = new SubtitlesRenderContext(context);
        // Each view starts with its own pool, which setImagePool can replace later.
        setImagePool(new ImagePool());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        SubtitleParserHelper parser = parserRef.get();
        if (parser != null) {
            canvas.save();
            // needed as we are at 0, 0 but we have padding while subtitles start at x:0, y:0
            canvas.translate(getPaddingLeft(), -(getPaddingTop() + getPaddingBottom()));
            // The bitmap can still be missing here if the parser was attached before layout gave
            // the view a size, or recycled after a resize to zero.
            if (bitmap == null || (bitmap != null && bitmap.isRecycled())) {
                resizeBitmap(this.getWidth(), this.getHeight());
            }
            // Ensure bitmap is cleared
            this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.renderContext.setCanvas(this.canvas);
            // Without a pool the parser is not asked to render, and the cleared bitmap is drawn
            // empty.
            if (this.imagePool != null) {
                this.imagePool.setCanvas(this.canvas);
                parser.render(renderContext, imagePool);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
            canvas.restore();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        SubtitleParserHelper parser = parserRef.get();
        if (parser != null) {
            resizeBitmap(w, h);
        }
    }

    public void setDebugRendering(boolean enable) {
        SubtitleParserHelper parser = parserRef.get();
        if (parser != null) {
            parser.enableDebugRendering(enable);
            invalidate();
        }
    }

    private ImagePool imagePool = null;

    public void setImagePool(ImagePool pool) {
        imagePool = pool;
    }


    public void setJNIHelper(SubtitleParserHelper helper) {
        // The bitmap is sized before the parser becomes visible to onDraw and onTimeUpdate. The
        // render context's current override style is then applied so the new parser starts with
        // it.
        resizeBitmap(this.getWidth(), this.getHeight());
        parserRef.set(helper);
        applyStyle(renderContext.overrideStyle);
    }


    public void setMeasuredVideoDimensions(int width, int height) {
        this.renderContext.setMeasuredVideoDimensions(width, height);
    }

    /**
     * Resize the backing bitmap to the given dimensions.
     */
    private void resizeBitmap(int width, int height) {
        // Reallocates only when the size differs. For example, 1080x200 requested again keeps the
        // bitmap, while 1080x300 recycles it and creates a new one. For a zero or negative size,
        // the old bitmap is recycled but stays in the field, and onDraw treats it like a missing
        // one.
        if (bitmap == null || width != bitmap.getWidth() || height != bitmap.getHeight()) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (width > 0 && height > 0) {
                this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                this.canvas = new Canvas(bitmap);
            }
        }
    }

    public void onTimeUpdate(long time) {
        SubtitleParserHelper parser = parserRef.get();
        // A true result from updateRenderModel means the visible cues changed; postInvalidate lets
        // this method be called from a non-UI thread.
        if (parser != null && parser.updateRenderModel(time)) {
            this.postInvalidate();
        }
    }


    public void applyStyle(SubtitleState style) {
        // The render context takes the style even before a parser exists; setJNIHelper later
        // applies renderContext.overrideStyle to the parser.
        renderContext.onStyleChange(style);
        SubtitleParserHelper parser = parserRef.get();
        if (parser != null) {
            if (style != null) {
                // Auto-flow is turned on when the font scale differs from its default or when a
                // font size is forced.
                parser.enableRenderAutoFlowText(style.fontScale != SubtitleState.DEFAULT_FONT_SCALE || style.overrideFontSize);
                parser.enableRenderDrawOnCanvasArea(style.drawOnCanvasArea);
                parser.setRenderFontScale(style.fontScale);
                parser.setRenderFontSize(style.fontSize, style.overrideFontSize);
                parser.setRenderBottomMargin(style.bottomMargin);
                parser.setRenderTopMargin(style.topMargin);
                parser.setRenderLeftMargin(style.leftMargin);
                parser.setRenderRightMargin(style.rightMargin);
                parser.setRenderForegroundColor(style.foregroundColor, style.overrideForegroundColor);
                parser.setRenderBackgroundColor(style.backgroundColor, style.overrideBackgroundColor);
                parser.setRenderEdgeColor(style.edgeColor, style.overrideEdgeColor);
                parser.setRenderEdgeThickness(style.edgeThickness, style.overrideEdgeThickness);
                parser.setRenderEdgeBlurRadius(style.edgeBlurRadius, style.overrideEdgeBlurRadius);
                parser.setRenderWindowColor(style.windowColor, style.overrideWindowColor);
                parser.setRenderRegionColor(style.regionColor, style.overrideRegionColor);
                parser.setRenderEdgeType(style.edgeType);
                parser.setImageScalingMode(style.imageScalingMode);
            } else {
                // A null style resets the parser settings to SubtitleState defaults with no
                // overrides, font size 0 and image scaling mode 0.
                parser.enableRenderAutoFlowText(false);
                parser.enableRenderDrawOnCanvasArea(SubtitleState.DEFAULT_DRAW_ON_CANVAS_AREA);
                parser.setRenderFontScale(SubtitleState.DEFAULT_FONT_SCALE);
                parser.setRenderFontSize(0, false);
                parser.setRenderBottomMargin(SubtitleState.DEFAULT_BOTTOM_MARGIN);
                parser.setRenderTopMargin(SubtitleState.DEFAULT_TOP_MARGIN);
                parser.setRenderLeftMargin(SubtitleState.DEFAULT_LEFT_MARGIN);
                parser.setRenderRightMargin(SubtitleState.DEFAULT_RIGHT_MARGIN);
                parser.setRenderForegroundColor(SubtitleState.DEFAULT_FOREGROUND_COLOR, false);
                parser.setRenderBackgroundColor(SubtitleState.DEFAULT_BACKGROUND_COLOR, false);
                parser.setRenderEdgeColor(SubtitleState.DEFAULT_EDGE_COLOR, false);
                parser.setRenderEdgeThickness(SubtitleState.DEFAULT_EDGE_THICKNESS, false);
                parser.setRenderEdgeBlurRadius(SubtitleState.DEFAULT_EDGE_BLUR_RADIUS, false);
                parser.setRenderWindowColor(SubtitleState.DEFAULT_WINDOW_COLOR, false);
                parser.setRenderRegionColor(SubtitleState.DEFAULT_REGION_COLOR, false);
                parser.setRenderEdgeType(SubtitleState.DEFAULT_EDGE_TYPE);
                parser.setImageScalingMode(0);
            }
        }
    }
}
