package com.teltavik.reader.tts

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Robolectric's engine as a device's: an utterance ends before the next one starts, and stop() discards the utterances
 * still queued, so their callbacks never come. Robolectric's own reports a word's end after the next word has started,
 * and still reports discarded words; either way the end of a chapter counts twice and the service skips a chapter.
 */
@Implements(TextToSpeech::class)
class DeviceTextToSpeech : ShadowTextToSpeech() {
    private var stops = 0

    @Implementation
    override fun speak(text: CharSequence, queueMode: Int, params: Bundle?, utteranceId: String?): Int {
        val result = super.speak(text, queueMode, params, null)
        val queuedAt = stops
        if (utteranceId != null) Handler(Looper.getMainLooper()).post {
            if (queuedAt == stops) utteranceProgressListener?.onStart(utteranceId)
            if (queuedAt == stops) utteranceProgressListener?.onDone(utteranceId)
        }
        return result
    }

    @Implementation
    override fun stop(): Int {
        stops++
        return super.stop()
    }
}
