package com.branovex.android.subtitles;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Maps the font family names of subtitle formats to system typefaces.
 */
public final class FontLoader {

    private FontLoader() {
    }

    /**
     * @param style a Typeface style such as Typeface.BOLD
     */
    public static Typeface getTypeface(String fontName, int style) {
        return Typeface.create(fontName, style);
    }

    /**
     * Turns the generic families of TTML and WebVTT into system family names; other names are
     * kept.
     */
    public static String resolveFontName(String font, Context context) {
        if (font == null || font.isEmpty() || font.equalsIgnoreCase("default")) {
            return "sans-serif";
        }
        String name = font.toLowerCase();
        if (name.contains("monospace")) {
            return "monospace";
        } else if (name.contains("sansserif") || name.contains("sans-serif")) {
            return "sans-serif";
        } else if (name.contains("serif")) {
            return "serif";
        }
        return font;
    }
}
