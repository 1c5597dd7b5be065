/*
 * The text-to-speech engine settings the TTS controller reads and writes: the engine type the user
 * picked (stored by util.DimenUtils under its name) and the system's default engine package.
 */
package settings

import android.content.Context
import app.media.ThemeCheckListener

object DimenUtils {

    fun getTtsEngineType(context: Context): ThemeCheckListener =
        if (context.getSharedPreferences(util.DimenUtils.TTS_PREFS, Context.MODE_PRIVATE)
                .getString(util.DimenUtils.KEY_ENGINE_TYPE, null) == "GOOGLE"
        ) ThemeCheckListener.GOOGLE else ThemeCheckListener.SYSTEM

    fun setTtsEngineType(context: Context, type: ThemeCheckListener) {
        context.getSharedPreferences(util.DimenUtils.TTS_PREFS, Context.MODE_PRIVATE).edit()
            .putString(util.DimenUtils.KEY_ENGINE_TYPE, type.toString()).apply()
    }

    fun getDefaultEnginePackage(context: Context): String? = util.DimenUtils.getEnginePackage(context)
}
