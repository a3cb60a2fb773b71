/*
 * Draws one string onto a canvas at a fixed position using a shared FontContext. It first draws an
 * edge effect chosen by the context's edge type, then draws the text itself on top. All inputs are
 * captured at construction, so each instance renders one placement. shadeColor darkens a colour
 * for the shaded edge styles.
 */
package com.branovex.sdk.subtitles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.branovex.android.subtitles.SubtitleState;

class SubtitleTextRenderer {

    private final float textX;
    private final float textY;
    private final String text;
    private final FontContext fontContext;
    private final Canvas canvas;
    private final SubtitleState style;
    private final float scaleFactor;

    SubtitleTextRenderer(float textX, float textY, String text, FontContext fontContext, Canvas canvas, SubtitleState style, float scaleFactor) {
        this.textX = textX;
        this.textY = textY;
        this.text = text;
        this.fontContext = fontContext;
        this.canvas = canvas;
        this.style = style;
        this.scaleFactor = scaleFactor;
    }

    /**
     * Render edge for the text itself
     */
    private void drawEdge(int edgeType, int edgeColor) {
        // Working on a copy keeps the colour and shadow changes below out of the shared
        // fontContext.textPaint, which is still used for the main text.
        TextPaint p = new TextPaint(fontContext.textPaint);
        // Edge types other than 1 to 4 draw nothing here, leaving only the plain text.
        switch (edgeType) {
            case 1: // outline
                drawOutline(edgeColor, fontContext.outlineThicknessPx, fontContext.outlineBlurRadiusPx);
                break;
            case 4: // shaded copy above the text
                p.setColor(shadeColor(edgeColor, 3));
                canvas.drawText(text, textX, textY - 2, p);
                break;
            case 2: // drop shadow
                p.setShadowLayer(5, 3, 3, edgeColor);
                canvas.drawText(text, textX, textY, p);
                break;
            case 3: // shaded copies below the text
                p.setColor(shadeColor(edgeColor, 3));
                canvas.drawText(text, textX, textY + 2, p);
                p.setColor(shadeColor(edgeColor, 2));
                canvas.drawText(text, textX, textY + 1, p);
                break;
        }
    }

    void draw() {
        if (text != null && !text.isEmpty()) {
            // The edge goes first so that the plain text drawn next covers it.
            drawEdge(fontContext.edgeType, fontContext.outlineColorARGB);
            canvas.drawText(text, textX, textY, fontContext.textPaint);
        }
    }

    private void drawOutline(int outlineColor, int outlineThicknessPx, int outlineBlurRadiusPx) {
        if (outlineColor != 0 && outlineThicknessPx != 0) {
            if (text != null && !text.isEmpty()) {
                // round the outline width up to whole pixels at the current scale
                float outlineDrawnWidth = (float) (scaleFactor != 0 ? Math.ceil(outlineThicknessPx * scaleFactor) / scaleFactor : outlineThicknessPx);
                // A stroke is centred on the glyph outline, so doubling the width leaves the full
                // thickness outside the letters. For example, thickness 3 at scale 1.5 gives
                // ceil(4.5)/1.5 = 3.33 and a stroke width of 6.67.
                float outlineWidth = 2.0f * outlineDrawnWidth;
                TextPaint p = new TextPaint(fontContext.textPaint);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(outlineWidth);
                p.setColor(outlineColor);
                canvas.drawText(text, textX, textY, p);
            }
        }
    }

    /**
     * Subtracts 16 per shade step from each RGB channel, clamped at 0, and keeps alpha. For
     * example, factor 3 turns 0xFF8020 into 0xCF5000, because 0x20 - 0x30 clamps to 0.
     */
    static int shadeColor(int color, int shadeFactor) {
        int shadeDecrease = 0x10 * shadeFactor;

        int alpha = Color.alpha(color);
        int red = Math.max(0, Color.red(color) - shadeDecrease);
        int green = Math.max(0, Color.green(color) - shadeDecrease);
        int blue = Math.max(0, Color.blue(color) - shadeDecrease);

        return Color.argb(alpha, red, green, blue);

    }

}
