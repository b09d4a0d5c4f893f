// Stand-in for MultiLanguages: stores the chosen app locale and applies it to the Configuration of the app and its contexts.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    /**
     * This only applies the stored locale once, to the application's resources; MultiLanguages'
     * init also registers callbacks that reapply the locale to each activity and after
     * configuration changes.
     */
    public static void init(Application application) {
        Locale locale = getStoredLocale(application);
        if (locale != null) updateResources(application.getResources(), locale);
    }

    public static Context attach(Context context) {
        Locale locale = getStoredLocale(context);
        if (locale == null) return context;
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    public static boolean setAppLanguage(Context context, Locale locale) {
        getPrefs(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        Locale current = context.getResources().getConfiguration().getLocales().get(0);
        updateResources(context.getResources(), locale);
        updateResources(context.getApplicationContext().getResources(), locale);
        return !locale.equals(current);
    }

    private static Locale getStoredLocale(Context context) {
        SharedPreferences prefs = getPrefs(context);
        String language = prefs.getString(KEY_LANGUAGE, null);
        if (language == null) return null;
        return new Locale(language, prefs.getString(KEY_COUNTRY, ""));
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
