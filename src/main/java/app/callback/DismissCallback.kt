/*
 * Runs when the audiobook's engine download sheet goes away (kind 1, the only kind built): the
 * screen checks the engine again, so its banner comes back while the engine is still missing.
 */
package app.callback

import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity

class DismissCallback(private val activity: BlAudiobookActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.checkDownloadEngine()
    }
}
