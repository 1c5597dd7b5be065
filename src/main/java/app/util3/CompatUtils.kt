/*
 * The app language the user picked (preferences "app_language", key "language", a language code;
 * none means follow the system), cached in currentLanguage, and its application to the process
 * locale and resources at start.
 */
package app.util3

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import app.tint.ThemeAppearanceHolder
import lang.AppLanguage
import java.util.Locale

object CompatUtils {

    /** The chosen language once read; null until first read. */
    @JvmField
    var currentLanguage: AppLanguage? = null

    /** Whether the app shows traditional Chinese; null until AppStateManager works it out. */
    @JvmField
    var cachedTraditional: Boolean? = null

    /** The saved language, read once from preferences. */
    @JvmStatic
    fun getLanguageMode(context: Context): AppLanguage {
        currentLanguage?.let { return it }
        val saved = context.getSharedPreferences("app_language", Context.MODE_PRIVATE)
            .getString("language", "")
        val language = AppLanguage.entries.firstOrNull { it.code == saved } ?: AppLanguage.FOLLOW_SYSTEM
        currentLanguage = language
        return language
    }

    /** Saves the simplified/traditional switch of the settings screen as the chosen language. */
    @JvmStatic
    fun applySetting(context: Context, traditional: Boolean) {
        val language = if (traditional) AppLanguage.TRADITIONAL_CHINESE else AppLanguage.SIMPLIFIED_CHINESE
        context.getSharedPreferences("app_language", Context.MODE_PRIVATE).edit()
            .putString("language", language.code).apply()
        currentLanguage = language
        cachedTraditional = traditional
    }

    /** True when the device locale is a traditional Chinese one (Hant script, or TW, HK, MO). */
    @JvmStatic
    fun isDefaultLocaleTraditional(): Boolean {
        val locale = Locale.getDefault()
        if (locale.language != "zh") return false
        return locale.script == "Hant" || locale.country in setOf("TW", "HK", "MO")
    }

    /** Puts the chosen language into the default locale and the app's resources. */
    @JvmStatic
    fun applyAppLocale(context: Context) {
        val language = getLanguageMode(context)
        if (language == AppLanguage.FOLLOW_SYSTEM) return
        val locale = if (language.code.isEmpty()) Locale.getDefault() else Locale.forLanguageTag(language.code)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Gives a theme appearance to a view: a theme holder takes it when `replace` is set or it has
     * none yet (it passes it on itself); any other group hands it to its children when `recursive`.
     */
    fun applyThemeAppearance(view: View?, appearance: Int?, replace: Boolean, recursive: Boolean) {
        if (view is ThemeAppearanceHolder) {
            if (replace || view.themeAppearance == null) view.themeAppearance = appearance
        } else if (recursive && view is ViewGroup) {
            for (i in 0 until view.childCount) applyThemeAppearance(view.getChildAt(i), appearance, replace, true)
        }
    }
}
