/*
 * Dimension conversion (dp to pixels with the device density) and the reader's text-to-speech engine
 * choice: the system's default engine package, and the engine the user picked, kept in preferences
 * under the engine's name.
 */
package util

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import app.media.TtsEngine

object DimenUtils {

    const val TTS_PREFS = "tts_engine"
    const val KEY_ENGINE_TYPE = "engine_type"

    fun dpToPx(dp: Number): Int = (dp.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun dp2px(dp: Number): Int = dpToPx(dp)

    fun dp(dp: Number): Int = dpToPx(dp)

    /** The package of the engine the system uses by default, or null when none is set. */
    fun getEnginePackage(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.TTS_DEFAULT_SYNTH)

    fun setEngine(context: Context, engine: TtsEngine) {
        context.getSharedPreferences(TTS_PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_ENGINE_TYPE, engine.toString()).apply()
    }
}
