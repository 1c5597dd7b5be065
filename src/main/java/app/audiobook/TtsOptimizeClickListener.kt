/*
 * Handles clicks on the TTS optimisation screen. Modes 0 and 1 open the activity's webUrl in an
 * in-app web view. Every other mode steers speech output to the com.google.android.tts engine
 * along one of three paths. If that engine is already in effect, only voice data is installed. If
 * its package is missing, engine setup is opened. Otherwise the app switches engines and returns
 * result 1001 to the caller.
 */
package app.audiobook

import android.view.View
import app.dispatch.ContentLoader
import app.media.TtsEngine
import app.tts.DimenUtils
import app.ui.common.TipDialog
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.tts.activity.BlTtsOptimizeActivity

class TtsOptimizeClickListener(val activity: BlTtsOptimizeActivity, val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = activity
                activity.applicationContext
                BlMiWebViewActivity.startWebViewActivity(
                    activity,
                    activity.webUrl.value as String
                )
            }

            1 -> {
                val activity = activity
                activity.applicationContext
                BlMiWebViewActivity.startWebViewActivity(
                    activity,
                    activity.webUrl.value as String
                )
            }

            else -> {
                val activity = activity
                // The Google engine counts as active either when it is selected directly or when
                // the system engine is selected and the current system package is Google's.
                val engine = DimenUtils.getTtsEngine(activity)
                // Google TTS already in use: only the voice still has to be picked
                if (engine == TtsEngine.GOOGLE ||
                    (DimenUtils.getTtsEngine(activity) == TtsEngine.SYSTEM &&
                        "com.google.android.tts" == DimenUtils.getCurrentTtsPackage(activity))
                ) {
                    val context = activity.applicationContext
                    DimenUtils.installTtsData(activity)
                    // The toast tells the user to scroll to the bottom to set the voice, since
                    // only that step remains.
                    TipDialog.showSystemToast(activity, "滑动到最底部设置声音")
                    activity.exitOptimizePage()
                    return
                }
                val targetPackage = "com.google.android.tts"
                if (!DimenUtils.isTtsPackageInstalled(activity, targetPackage)) {
                    val context = activity.applicationContext
                    val appViewModel = activity.appViewModel
                    // With the package absent, engine setup is opened instead of switching; the
                    // page then closes without setting a result.
                    ContentLoader.openEngineSetup(activity, appViewModel, null)
                    activity.exitOptimizePage()
                    return
                }
                val context = activity.applicationContext
                val appViewModel = activity.appViewModel
                if (appViewModel != null) {
                    // Any download task on the app view model is stopped before the engine setting
                    // changes; a null view model skips this.
                    appViewModel.stopDownloadTask()
                }
                DimenUtils.setTtsEngine(activity, TtsEngine.GOOGLE)
                // setResult must run before finish for the caller to receive code 1001.
                activity.setResult(1001)
                activity.finish()
                activity.exitOptimizePage()
            }
        }
    }
}
