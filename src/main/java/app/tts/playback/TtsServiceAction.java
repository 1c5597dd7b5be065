/*
 * Runnable that performs one of three actions on a BlTtsAudioBookService, chosen by kind. Kind 0
 * reports a paused status. Kind 1 shuts down TTS playback and clears the shared PlaybackState2
 * fields. Any other value tells the service's player to play.
 */
package app.tts.playback;

import app.coroutine.AppCoroutineScopes;
import app.media.PlaybackState;
import app.media.PlaybackState2;
import l7.MediaController2;
import app.tts.util.AppUtils;

import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService;

public final class TtsServiceAction implements Runnable {
    public final int kind;
    public final BlTtsAudioBookService service;

    public TtsServiceAction(BlTtsAudioBookService blTtsAudioBookService, int i) {
        this.kind = i;
        this.service = blTtsAudioBookService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BlTtsAudioBookService blTtsAudioBookService = this.service;
                blTtsAudioBookService.sendPlayerStatus(PlaybackState.STATE_PAUSED);
                return;
            case 1:
                BlTtsAudioBookService blTtsAudioBookService2 = this.service;
                AppUtils.logDebug("停止TTS服务");
                // The read job is cancelled first, and a null job is skipped, before the engine is
                // stopped and then released.
                AppCoroutineScopes appCoroutineScopes = blTtsAudioBookService2.getCurrentReadJob();
                if (appCoroutineScopes != null) {
                    appCoroutineScopes.cancel();
                }
                blTtsAudioBookService2.getTtsEngine().stop();
                blTtsAudioBookService2.getTtsEngine().release();
                // Resets the service's timer stamp and the shared sleep timer and progress to
                // zero, then calls launchPlayback on the service scope before reporting the
                // stopped status.
                blTtsAudioBookService2.setLastTimerUpdate(0L);
                PlaybackState2.sleepTimer = 0;
                PlaybackState2.progress = 0;
                PlaybackState2.INSTANCE.launchPlayback(blTtsAudioBookService2.getServiceScope());
                blTtsAudioBookService2.sendPlayerStatus(PlaybackState.STATE_STOPPED);
                // After the stopped status is sent, the shared book, chapter list, content and
                // reading record are set to null; the service then releases its resources and
                // stops playback.
                PlaybackState2.chapterList = null;
                PlaybackState2.currentBook = null;
                PlaybackState2.chapterContent = null;
                PlaybackState2.readingRecord = null;
                PlaybackState2.progress = 0.0f;
                blTtsAudioBookService2.releaseResources();
                blTtsAudioBookService2.stopSelf();
                return;
            default:
                BaseAudiobookService baseAudiobookService = this.service;
                ((MediaController2) baseAudiobookService.getPlayer()).play();
                return;
        }
    }
}
