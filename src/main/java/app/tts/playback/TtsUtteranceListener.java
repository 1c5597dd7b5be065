/*
 * Utterance listener for the TTS service. When an utterance finishes or fails, it pauses the
 * service's player and hands utterance callbacks back to the engine's own TtsProgressListener.
 * TextToSpeech keeps a single progress listener, so installing the engine's listener replaces this
 * one, and later callbacks go to the engine's listener instead.
 */
package app.tts.playback;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import app.media.TtsController;
import app.media.TtsProgressListener;
import l7.MediaController2;

import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService;

public final class TtsUtteranceListener extends UtteranceProgressListener {
    public final BlTtsAudioBookService service;

    public TtsUtteranceListener(BlTtsAudioBookService blTtsAudioBookService) {
        this.service = blTtsAudioBookService;
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onStart(String str) {
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onDone(String str) {
        ((MediaController2) this.service.getPlayer()).pause();
        // A null TextToSpeech means the engine holds none at the moment; the player is still
        // paused but no listener is set.
        TtsController ttsController = this.service.getTtsEngine();
        TextToSpeech textToSpeech = ttsController.getTts();
        if (textToSpeech != null) {
            textToSpeech.setOnUtteranceProgressListener((TtsProgressListener) ttsController.getProgressListener());
        }
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onError(String str) {
        ((MediaController2) this.service.getPlayer()).pause();
        // Same steps as onDone, so an error ends playback the same way a finished utterance does.
        TtsController ttsController = this.service.getTtsEngine();
        TextToSpeech textToSpeech = ttsController.getTts();
        if (textToSpeech != null) {
            textToSpeech.setOnUtteranceProgressListener((TtsProgressListener) ttsController.getProgressListener());
        }
    }
}
