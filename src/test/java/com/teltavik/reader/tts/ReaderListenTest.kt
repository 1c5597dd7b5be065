package com.teltavik.reader.tts

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.media3.session.MediaSessionService
import app.media.MediaControllerManager
import app.media.PlaybackState
import app.media.PlaybackState2
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import up.BookNavigator
import java.util.Locale

/** The reader menu's listen icon has the TTS service speak the book from the page; the reader's TTS bar shows and pauses it. */
@RunWith(HostRunner::class)
class ReaderListenTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }

        /**
         * Book 1001 in the reader from the home screen, spoken by the TTS service after the menu's listen icon (the
         * host's part: the service answers the media session's bind, and the device's engine speaks Chinese).
         */
        fun listenInReader(): Pair<BlReadingNewActivity, ShadowTextToSpeech> {
            val home = Mall.home()
            bindTtsService()
            Mall.idleUntil(20) { com.therouter.router.matchRouteMap("/mibook/ReadingNewActivity") != null }
            BookNavigator.openBook(home, TYBookItem().apply { sourceName = "tf"; sourceId = "1001" })
            val reader = Mall.next() as BlReadingNewActivity
            assertTrue(Mall.idleUntil(30) { reader.readingController?.currentContent?.content != null })
            reader.showMenu(true)
            reader.findViewById<View>(R.id.tts_icon)!!.performClick()
            Mall.idleUntil(20) { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
            val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
            tts.onInitListener.onInit(TextToSpeech.SUCCESS)
            return reader to tts
        }

        /** The host's part: the TTS service answers the media session's bind, and the device's engine speaks Chinese. */
        fun bindTtsService(): BlTtsAudioBookService {
            val ctx = RuntimeEnvironment.getApplication()
            val component = ComponentName(ctx, BlTtsAudioBookService::class.java)
            val service = Robolectric.buildService(BlTtsAudioBookService::class.java).create().get()
            shadowOf(ctx).setComponentNameAndServiceForBindService(component, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)))
            ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
            return service
        }

        /** Runs the main looper one task at a time until [done], so checks land while the first chapter is read. */
        fun step(done: () -> Boolean): Boolean {
            val looper = shadowOf(Looper.getMainLooper())
            repeat(4000) { if (!done()) { if (looper.isIdle) Thread.sleep(5) else looper.runOneTask() } }
            return done()
        }
    }

    @Test
    fun listenIconSpeaksThePage() {
        val (reader, tts) = listenInReader()
        assertTrue(step { MediaControllerManager.playState.value == PlaybackState.STATE_PLAYING && tts.spokenTextList.joinToString(" ").contains("before supper,") })
        assertEquals("tf_1001", PlaybackState2.bookSource)
        // The start states leave the reader listening, with its TTS bar showing the pause button.
        val bar = reader.bottomControlHelper().bottomControlBinding!!
        assertTrue(reader.mViewModel.isTtsMode)
        assertTrue(step { bar.root.visibility == View.VISIBLE && bar.playPauseImageView.visibility == View.VISIBLE })
        bar.playPauseImageView.performClick()
        assertTrue(step { MediaControllerManager.playState.value == PlaybackState.STATE_PAUSED })
        assertTrue(reader.mViewModel.isTtsMode)
        assertEquals(View.VISIBLE, bar.root.visibility)
    }
}
