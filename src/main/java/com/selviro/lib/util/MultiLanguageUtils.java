/*
 * Saves the chosen language and country through SpUtil, and attachBaseContext() wraps a context in
 * a configuration with that locale. When the saved language is empty, the system's first locale is
 * used instead. changeLanguage() only saves the choice, so it shows only in contexts wrapped
 * afterwards.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The app language chosen in the Me tab, kept in SpUtil; language "" means follow the system.
 */
public class MultiLanguageUtils {
    private static final String SP_LANGUAGE = "app_language";
    private static final String SP_COUNTRY = "app_country";

    public static Locale getLanguageSetting() {
        SpUtil sp = SpUtil.getInstance();
        // Both keys default to an empty value, which attachBaseContext() treats as following the
        // system.
        return new Locale(sp.getString(SP_LANGUAGE, ""), sp.getString(SP_COUNTRY, ""));
    }

    public static Locale getSysPreferredLocale() {
        // Reads the system configuration, which app overrides don't change, so this is the
        // device's own first language.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * The locale the context's resources are shown in.
     */
    public static Locale getAppLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static void changeLanguage(Context context, String language, String country) {
        SpUtil sp = SpUtil.getInstance();
        sp.putString(SP_LANGUAGE, language);
        sp.putString(SP_COUNTRY, country);
    }

    public static Context attachBaseContext(Context context) {
        Locale locale = getLanguageSetting();
        if (locale.getLanguage().isEmpty()) {
            locale = getSysPreferredLocale();
        }
        // Copies the current configuration, so only the locale list differs.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocales(new LocaleList(locale));
        // Returns a new context; the one passed in is left unchanged.
        return context.createConfigurationContext(configuration);
    }
}
