/*
 * The audiobook's speech-engine helpers: which engine the user picked (kept by util.DimenUtils),
 * the system's current engine package, whether an engine is installed, and the system screens for
 * voice data and TTS settings.
 */
package app.tts

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.speech.tts.TextToSpeech
import app.media.TtsEngine

object DimenUtils {
    @JvmStatic
    fun dp(dp: Number): Int = util.DimenUtils.dpToPx(dp)

    @JvmStatic
    fun getTtsEngine(context: Context): TtsEngine {
        val name = context.getSharedPreferences(util.DimenUtils.TTS_PREFS, Context.MODE_PRIVATE)
            .getString(util.DimenUtils.KEY_ENGINE_TYPE, null)
        return TtsEngine.entries.firstOrNull { it.name == name } ?: TtsEngine.SYSTEM
    }

    @JvmStatic
    fun setTtsEngine(context: Context, engine: TtsEngine) = util.DimenUtils.setEngine(context, engine)

    @JvmStatic
    fun getCurrentTtsPackage(context: Context): String? = util.DimenUtils.getEnginePackage(context)

    @JvmStatic
    fun isTtsPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens the Google engine's voice data installer. */
    @JvmStatic
    fun installTtsData(context: Context) {
        context.startActivity(
            Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
                .setPackage("com.google.android.tts")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    @JvmStatic
    fun openTtsSettingsPage(context: Context) {
        context.startActivity(Intent("com.android.settings.TTS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
