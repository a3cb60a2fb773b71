/*
 * Draws subtitle primitives onto whichever canvas was set last; every drawing call does nothing
 * while no canvas is set. It also keeps the measured video size, used to scale text against the
 * canvas width, and the current override style, which is passed to each text renderer and read by
 * FontContext for font choice. save, restore, clipRect, scale and translate go straight to the
 * canvas, so the caller must pair save with restore.
 */
package com.branovex.sdk.subtitles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.branovex.android.subtitles.SubtitleState;

class SubtitlesRenderContext implements SubtitleListener {

    /**
     * Both paints are reused across calls, so each call sets color and alpha again before drawing.
     */
    private final Paint linePaint;

    private final Paint rectPaint;

    final Context context;

    private Canvas subtitlesCanvas;

    private int videoWidth = 0;

    private int videoHeight = 0;

    SubtitleState overrideStyle;

    SubtitlesRenderContext(Context context) {
        this.context = context;
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        rectPaint = new Paint();
    }

    private void drawRectImpl(int left, int top, int right, int bottom, int color, float alpha,
                              boolean fill) {
        // A color of 0 or a non-positive alpha draws nothing.
        if (subtitlesCanvas == null || color == 0 || alpha <= 0) {
            return;
        }
        rectPaint.setColor(color);
        rectPaint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        // Set after setColor because setColor replaces the alpha. A fractional alpha of 0.5
        // becomes round(127.5) = 128.
        rectPaint.setAlpha(Math.round(alpha * 0xff));
        subtitlesCanvas.drawRect(left, top, right, bottom, rectPaint);
    }

    public void clipRect(int left, int top, int right, int bottom) {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.clipRect(left, top, right, bottom);
    }

    public void drawLine(int startX, int startY, int stopX, int stopY, int color, float alpha) {
        if (subtitlesCanvas == null || color == 0 || alpha <= 0) {
            return;
        }
        linePaint.setColor(color);
        linePaint.setAlpha(Math.round(alpha * 0xff));
        subtitlesCanvas.drawLine(startX, startY, stopX, stopY, linePaint);
    }

    public void drawRect(int left, int top, int right, int bottom, int color, float alpha, boolean fill) {
        drawRectImpl(left, top, right, bottom, color, alpha, fill);
    }

    public void drawTextFragment(float x, float y, String text, FontContext fontContext) {
        if (subtitlesCanvas == null) {
            return;
        }

        // The scale is canvas width over video width; for example, 1920 / 1280 gives 1.5. Before
        // video dimensions are set, the width is 0 and the scale is 1, which avoids a division by
        // zero.
        SubtitleTextRenderer renderer = new SubtitleTextRenderer(x, y, text, fontContext, subtitlesCanvas, overrideStyle,
                videoWidth == 0
                        ? 1 : (float) getCanvasWidth() / videoWidth);
        renderer.draw();
    }

    public void eraseRect(int xorigin, int yorigin, int xextent, int yextent) {
        if (subtitlesCanvas == null) {
            return;
        }
        // xextent and yextent are used as the right and bottom edges, not as a width and height.
        Rect rect = new Rect(xorigin, yorigin, xextent,
                yextent);
        // The clip sits between save and restore so it does not persist after the clear, and CLEAR
        // mode leaves the area fully transparent.
        subtitlesCanvas.save();
        subtitlesCanvas.clipRect(rect);
        subtitlesCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        subtitlesCanvas.restore();
    }

    /**
     * Both size getters return 0 while no canvas is set.
     */
    public int getCanvasHeight() {
        return subtitlesCanvas != null ? subtitlesCanvas.getHeight() : 0;
    }

    public int getCanvasWidth() {
        return subtitlesCanvas != null ? subtitlesCanvas.getWidth() : 0;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Only FontContexts created after this call see the new style, because FontContext reads
     * overrideStyle when it chooses its typeface in the constructor.
     */
    void onStyleChange(SubtitleState style) {
        overrideStyle = style;
    }

    public void restore() {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.restore();
    }

    public void save() {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.save();
    }

    public void scale(float x, float y) {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.scale(x, y);
    }

    void setCanvas(Canvas canvas) {
        subtitlesCanvas = canvas;
    }

    void setMeasuredVideoDimensions(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void translate(int x, int y) {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.translate(x, y);
    }
}
