/*
 * What a TtsController reports to the audiobook service it reads for (c). Engine trouble (w) becomes
 * an event for the audiobook screen: the Google engine to download, another engine to switch to, or
 * no voice at all. The end of a text (x) goes on to the chapter body after its title, and after the
 * body to the next chapter. a and b hold the position and the text last saved as progress.
 */
package app.media

import app.tts.playback.TtsSleepTimerTask
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService
import kotlinx.coroutines.launch

class TtsSpeechListener(@JvmField var c: Any?) {
    @JvmField
    var a: Int = 0

    @JvmField
    var b: String? = null

    fun w(enginePackage: String?, hasExternal: Boolean) {
        val service = c as BlTtsAudioBookService
        val action = when {
            enginePackage == "com.google.android.tts" &&
                !app.tts.DimenUtils.isTtsPackageInstalled(service, enginePackage) -> LoadState.STATE_DOWNLOAD_ENGINE
            hasExternal -> LoadState.STATE_SWITCH_ENGINE
            else -> LoadState.STATE_NO_VOICE
        }
        service.sendEvent(MediaEvent(action, enginePackage, 0))
    }

    fun x() {
        val service = c as BlTtsAudioBookService
        if (service.speakingTitle) {
            service.startReading(false)
        } else {
            service.serviceScope.launch { TtsSleepTimerTask(2, service).run() }
        }
    }
}
