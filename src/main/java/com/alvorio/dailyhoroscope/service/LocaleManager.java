/*
 * Resolves the stored language code to a locale code, makes that locale the process default, and
 * builds a context that uses it. Callers must use the returned context, because strings in the new
 * language are only guaranteed through it.
 */
package com.alvorio.dailyhoroscope.service;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;

import java.util.Locale;

/**
 * Applies the app language chosen in the app (pref "AppLanguage", e.g. "MAR") to a context, so
 * the screens load their strings in that language.
 */
public class LocaleManager {

    private final Context context;

    public LocaleManager(Context context) {
        this.context = context;
    }

    /** Sets the app language's locale on the context's resources and returns a context whose configuration carries the app language's locale. */
    public Context setLocale(Context base) {
        String language = StaticMethods.getLanguageLocaleCode(StaticMethods.getLanguageCode(base));
        Locale locale = new Locale(language);
        // This also changes the default used for formatting dates and numbers everywhere in the
        // process.
        Locale.setDefault(locale);
        Resources resources = base.getResources();
        // Works on a copy, so the original configuration object is not changed until
        // updateConfiguration applies the new one.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Also updates the context's own resources, for callers that keep using it.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return base.createConfigurationContext(configuration);
    }
}
