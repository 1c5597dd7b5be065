/*
 * Drives a TextToSpeech engine that reads text aloud one segment at a time. init builds the engine
 * from the stored engine type, and the engine then calls onInit. onInit either reports engine
 * trouble to listener.w and releases everything, or sets the language, saves the engine type and
 * attaches the progress listener. speak splits a text into segments at boundaries found with d_2.E
 * and starts feeding them through speakSegment, which tags each utterance with its text and
 * segment. pause and stop halt the engine and record the outcome in playbackState, and release
 * returns every field to its starting value.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.util.Log
import app.tts.util.AppUtils
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.main.mvvm.read.widget.MultiActionFunction0
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService
import config.Constants
import settings.DimenUtils
import java.util.Locale

class TtsController : TextToSpeech.OnInitListener {

    var context: Context? = null
    var tts: TextToSpeech? = null

    /**
     * Engine packages chosen by init. The first entry is the one onInit compares with the Google
     * engine package and the one passed to listener.w.
     */
    val enginePackages = LinkedHashSet<String>()
    var listener: TtsSpeechListener? = null

    var initialized: Boolean = false
    /**
     * -1 equals TextToSpeech.ERROR, so isReady stays false until onInit stores SUCCESS.
     */
    var initStatus: Int = -1

    val locale: Locale = Locale.CHINA

    // Start offsets of the segments, followed by the text length
    var segmentBounds: ArrayList<Int>? = null
    var currentText: String? = null

    /**
     * Set by pause and stop. When speakSegment runs past the last segment with this set, it only
     * clears the flag and returns, so it never reaches listener.x.
     */
    var stopRequested: Boolean = false

    var currentIndex: Int = 0
    var segmentCount: Int = 0

    var playbackState: PlaybackState3? = null
    var lastSpeakTime: Long? = null
    var listenerAttached: Boolean = true

    fun isReady(): Boolean {
        return initStatus == TextToSpeech.SUCCESS && tts != null
    }

    fun release() {
        // The progress listener is removed before stop and shutdown. Afterwards every field
        // matches its starting value, so context must be set again before the next init.
        tts?.setOnUtteranceProgressListener(null)
        tts?.stop()
        tts?.shutdown()
        tts = null
        context = null
        enginePackages.clear()
        initStatus = -1
        listener = null
        initialized = false
        segmentBounds = null
        currentText = null
        stopRequested = false
        currentIndex = 0
        segmentCount = 0
        playbackState = null
    }

    fun init() {
        // With context null nothing happens. The TextToSpeech constructor reports its status back
        // through onInit on this instance.
        val currentContext = context ?: return
        val engineType = DimenUtils.getTtsEngineType(currentContext)

        if (engineType == ThemeCheckListener.GOOGLE) {
            val appContext = context ?: return
            enginePackages.add("com.google.android.tts")
            tts = TextToSpeech(appContext, this, "com.google.android.tts")
        } else {
            val appContext = context ?: return
            DimenUtils.getDefaultEnginePackage(appContext)?.let { enginePackages.add(it) }
            tts = TextToSpeech(appContext, this)
        }
    }

    fun queryEngines() {
        initialized = false
        val appContext = context ?: return
        val packageManager = appContext.packageManager

        val engines = if (packageManager != null) {
            try {
                packageManager.queryIntentServices(
                    Intent("android.intent.action.TTS_SERVICE"),
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            } catch (e: Exception) {
                if (Constants.DEBUG) Log.e("eee", e.message, e)
                null
            }
        } else {
            null
        }

        // True when some installed TTS service belongs to a package not in enginePackages. A
        // failed or empty query gives false.
        val hasExternal = engines?.any { engine ->
            !enginePackages.contains(engine.serviceInfo.packageName)
        } == true

        // listener.w must run before release, because release sets listener to null.
        listener?.w(enginePackages.firstOrNull(), hasExternal)
        release()
    }

    fun handleEngines(defaultPackage: String?, engines: List<TextToSpeech.EngineInfo>?) {
        val hasExternal = engines?.any { !enginePackages.contains(it.name) } == true
        listener?.w(defaultPackage, hasExternal)
        release()
    }

    fun pause(): Boolean {
        if (playbackState == PlaybackState3.SS_PAUSE ||
            playbackState == PlaybackState3.SS_STOP ||
            !isReady()
        ) {
            return false
        }

        // Set before stopping the engine. playbackState becomes SS_PAUSE only when stop returns
        // SUCCESS.
        stopRequested = true
        val success = tts?.stop() == TextToSpeech.SUCCESS
        if (success) {
            playbackState = PlaybackState3.SS_PAUSE
        }
        return success
    }

    override fun onInit(code: Int) {
        initStatus = code
        // A failed init goes to queryEngines, which reports to the listener and releases this
        // controller.
        if (!isReady()) {
            queryEngines()
            return
        }

        if (!initialized) {
            val langResult = tts?.setLanguage(locale)
            // A missing or unsupported locale counts as failure. The engine list is reported
            // through handleEngines, which also releases the controller.
            if (langResult == TextToSpeech.LANG_MISSING_DATA ||
                langResult == TextToSpeech.LANG_NOT_SUPPORTED
            ) {
                val engines = try {
                    tts?.engines
                } catch (e: Throwable) {
                    // If reading the engine list throws, the listener is still told and the state
                    // released before the exception propagates.
                    handleEngines(enginePackages.firstOrNull(), null)
                    throw e
                }
                handleEngines(enginePackages.firstOrNull(), engines)
                return
            }

            context?.let { appContext ->
                val isGoogle = enginePackages.firstOrNull() == "com.google.android.tts"
                DimenUtils.setTtsEngineType(appContext, if (isGoogle) ThemeCheckListener.GOOGLE else ThemeCheckListener.SYSTEM)
            }

            initialized = true
            tts?.setOnUtteranceProgressListener(progressListener as TtsProgressListener)
            listenerAttached = true

            listener?.let { callback ->
                AppUtils.logDebug("TTS初始化成功")
                // Requires the listener's c to be a BlTtsAudioBookService. If that service is
                // already playing, playback is toggled now that the engine is ready.
                val service = callback.c as BlTtsAudioBookService
                if (service.isPlaying) {
                    service.handlePlayToggle(true)
                }
            }
        }
    }

    // Utterance progress listener, created on first use
    val progressListener by lazy<Any?>(MultiActionFunction0(this, 25))

    fun speak(index: Int, text: String) {
        if (!isReady()) return

        if (!listenerAttached) {
            tts?.setOnUtteranceProgressListener(progressListener as TtsProgressListener)
        }

        currentText = text
        if (d_2.D(text)) {
            listener?.x()
            return
        }

        // A new segment starts at the first character after a run where d_2.E holds. For example,
        // index 0 and a 10-character text where d_2.E holds only at positions 3 and 7 give bounds
        // [0, 4, 8, 10] and segmentCount 3.
        val bounds = ArrayList<Int>(32)
        bounds.add(index)
        var hasSpacePending = false

        for (i in index until text.length) {
            val char = text[i]
            if (d_2.E(char)) {
                hasSpacePending = true
            } else if (hasSpacePending) {
                hasSpacePending = false
                bounds.add(i)
            }
        }

        bounds.add(text.length)
        segmentBounds = bounds
        segmentCount = bounds.size - 1
        currentIndex = 0
        stopRequested = false

        // playbackState becomes SS_START only when the first speakSegment call returns true.
        if (speakSegment(currentIndex, getSegmentText(currentIndex))) {
            playbackState = PlaybackState3.SS_START
        }
    }

    fun speakSegment(index: Int, text: String?): Boolean {
        var segmentIndex = index
        var playableText = d_2.Q(text)
        // Skip forward over segments that leave nothing to speak
        while (playableText == null || playableText.isEmpty()) {
            segmentIndex++
            if (segmentIndex < segmentCount) {
                playableText = d_2.Q(getSegmentText(segmentIndex))
                continue
            }
            if (stopRequested) {
                stopRequested = false
                return true
            }

            // segmentBounds is cleared and listener.x runs only when no stop was requested and
            // currentIndex is the last segment index.
            if (currentIndex == segmentCount - 1) {
                segmentBounds = null
                listener?.x()
            }
            return true
        }

        lastSpeakTime = SystemClock.elapsedRealtime()
        val engine = tts ?: return false
        // QUEUE_ADD queues the segment behind any earlier ones. The id joins currentText's hash
        // and the segment index, so hash 42 and segment 2 give 42_2.
        return engine.speak(playableText, TextToSpeech.QUEUE_ADD, null, "${currentText.hashCode()}_$segmentIndex") == TextToSpeech.SUCCESS
    }

    fun stop() {
        if (playbackState == PlaybackState3.SS_STOP || !isReady()) {
            return
        }

        // Resetting the segment position makes a later speak start afresh. playbackState becomes
        // SS_STOP only when the engine's stop succeeds.
        currentIndex = 0
        segmentCount = 0
        stopRequested = true

        if (tts?.stop() == TextToSpeech.SUCCESS) {
            playbackState = PlaybackState3.SS_STOP
        }
    }

    fun getSegmentText(index: Int): String? {
        val bounds = segmentBounds ?: return null
        // Segment i runs from bounds[i] up to bounds[i+1]. With bounds [0, 4, 8, 10], index 1
        // gives characters 4 to 7 and index 3 gives null.
        if (index < 0 || index + 1 >= bounds.size) return null

        val start = bounds.getOrNull(index) ?: return null
        val end = bounds.getOrNull(index + 1) ?: return null
        val text = currentText ?: return null

        return if (start < 0 || end > text.length || start > end) null else text.substring(start, end)
    }
}
