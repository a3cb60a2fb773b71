/*
 * Builds the paint for one run of subtitle text from its style flags, size and color, and keeps
 * the outline and edge settings beside it for the drawing code. The typeface comes from
 * FontLoader. The render context's override font is used when its current style asks for one;
 * otherwise the run's own font name is resolved against the app context. The ascent, descent and
 * width methods all measure with this same paint, so layout and drawing agree.
 */
package com.branovex.sdk.subtitles;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.branovex.android.subtitles.FontLoader;
import com.branovex.android.subtitles.SubtitleState;

class FontContext {

    /** The representative tag of this class for use in log entries. */
    private static final String TAG = FontContext.class.getSimpleName();

    private final SubtitlesRenderContext renderContext;

    final int outlineThicknessPx;

    final int outlineBlurRadiusPx;

    final int outlineColorARGB;

    final int edgeType;

    final TextPaint textPaint;

    public FontContext(SubtitlesRenderContext renderContext, int color, String font,
                       float fontSize, boolean isUnderlined, boolean isLineThrough, boolean isOverlined, boolean isBold,
                       boolean isItalic, boolean isOblique, int outlineThicknessPx,
                       int outlineBlurRadiusPx, int outlineColorARGB, int edgeType) {
        this.renderContext = renderContext;
        this.outlineThicknessPx = outlineThicknessPx;
        this.outlineBlurRadiusPx = outlineBlurRadiusPx;
        this.outlineColorARGB = outlineColorARGB;
        this.edgeType = edgeType;
        // Anti-aliasing and linear text scaling are fixed at creation; the remaining settings
        // below come from the constructor arguments.
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.LINEAR_TEXT_FLAG);
        textPaint.setUnderlineText(isUnderlined);
        textPaint.setStrikeThruText(isLineThrough);
        textPaint.setTypeface(getTypeFace(font, isBold, isItalic, isOblique));
        textPaint.setTextSize(fontSize);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * The override font wins whenever an override style exists and sets useOverrideFont. The bold
     * and italic bits from getFontStyle apply in both branches.
     */
    private Typeface getTypeFace(String font, boolean isBold, boolean isItalic, boolean isOblique) {
        final int fontStyle = getFontStyle(isBold, isItalic, isOblique);
        SubtitleState overrideStyle = renderContext.overrideStyle;
        if (overrideStyle != null && overrideStyle.useOverrideFont) {
            return FontLoader.getTypeface(overrideStyle.overrideFontName, fontStyle);
        }
        return FontLoader.getTypeface(FontLoader.resolveFontName(font, renderContext.context), fontStyle);
    }

    /**
     * Paint reports ascent as a negative distance above the baseline, so negating it gives a
     * positive height; for example, -14.5 becomes 14.5.
     */
    float ascent() {
        return -textPaint.ascent();
    }

    float descent() {
        return textPaint.descent();
    }

    /**
     * Null or empty text returns 0 without calling the paint.
     */
    float measureTextWidth(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        return textPaint.measureText(text);
    }

    /**
     * Italic and oblique both map to the single ITALIC bit. Bold plus italic sums to 1 + 2 = 3,
     * which is Typeface.BOLD_ITALIC.
     */
    private static int getFontStyle(boolean isBold, boolean isItalic,
                                    boolean isOblique) {
        int style = 0;
        if (isBold) {
            style += Typeface.BOLD;
        }
        if (isItalic || isOblique) {
            style += Typeface.ITALIC;
        }
        return style;
    }
}
