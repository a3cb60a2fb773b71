package com.branovex.utils;

import java.util.Locale;

/**
 * Turns the language codes found in manifests ("en", "en-US", "en_US") into locales.
 */
public final class LocaleResolver {

    private LocaleResolver() {
    }

    public static Locale toLocale(String language) {
        if (language == null) {
            return Locale.ROOT;
        }
        String tag = language.replace('_', '-');
        Locale locale = Locale.forLanguageTag(tag);
        // Codes that are no valid language tag are kept as the plain language.
        return locale.getLanguage().isEmpty() ? new Locale(language) : locale;
    }
}
