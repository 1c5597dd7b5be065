/*
 * Starts the TTS engine download flow for the audiobook activity. Type 0 defers to the activity's
 * checkDownloadEngine, and every other type hides the download banner and shows a full-screen,
 * cancelable download dialog whose fragment is kept on the activity.
 */
package app.audiobook

import android.view.View
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import com.teltavik.reader.main.mvvm.tts.dialog.BlDownloadTtsEngineDialogFragment
import app.callback.DismissCallback
import dialog.BottomSheetBuilder

class ShowTtsDownloadDialog(private val activity: BlAudiobookActivity, private val type: Int) {
    fun run() {
        when (type) {
            0 -> activity.checkDownloadEngine()
            else -> {
                // default download (type 1)
                activity.applicationContext
                // With no binding the hide step is skipped and the dialog is still shown.
                activity.downloadEngineBinding?.let { it.root.visibility = View.GONE }
                val dismiss = DismissCallback(activity, 1);
                doTtsDownload(dismiss)
            }
        }
    }

    private fun doTtsDownload(dismiss: DismissCallback) {
    val dialog = BottomSheetBuilder().apply {
        cancelable = true
        fullScreen = true
        dismissListener = dismiss
    }
    val fragment = BlDownloadTtsEngineDialogFragment()
    // The fragment is assigned to downloadDialog only after show has been called with the tag and
    // the last option left at its default.
    dialog.show(activity, fragment, "BlDownloadTtsEngineDialogFragment")
    activity.downloadDialog = fragment
}
}
