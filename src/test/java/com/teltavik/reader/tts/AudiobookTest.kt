package com.teltavik.reader.tts

import android.content.ComponentName
import android.content.Intent
import android.speech.tts.TextToSpeech
import androidx.media3.session.MediaSessionService
import app.media.MediaControllerManager
import app.media.PlaybackState
import app.zenvitra.NavHelper
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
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
import java.util.Locale

/** Job 23: the audiobook screen, opened by its route for a stand-in book, has the TTS service speak the chapter. */
@RunWith(HostRunner::class)
class AudiobookTest {
    companion object { @JvmStatic @BeforeClass fun backend() { TestBackend.start() } }

    @Test
    fun audiobookSpeaksTheChapter() {
        Mall.home()
        // The host's part: the service answers the media session's bind, and the device's engine speaks Chinese.
        val ctx = RuntimeEnvironment.getApplication()
        val component = ComponentName(ctx, BlTtsAudioBookService::class.java)
        val service = Robolectric.buildService(BlTtsAudioBookService::class.java).create().get()
        shadowOf(ctx).setComponentNameAndServiceForBindService(component, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)))
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
        Mall.idleUntil(20) { com.therouter.router.matchRouteMap("/mibook/AudiobookActivity") != null }
        NavHelper.openAudiobookActivity(TYBookItem().apply { sourceName = "tf"; sourceId = "1001" }, 0, 0, 0)
        assertTrue(Mall.next() is BlAudiobookActivity)
        // The player's ready state makes the engine; the device reports it started.
        Mall.idleUntil(20) { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        val spoken = { tts.spokenTextList.joinToString(" ") }
        Mall.idleUntil(10) { spoken().endsWith("not yet dry.") }
        assertTrue(spoken(), spoken().startsWith("Chapter 1 The Fog Bell The fog came in before supper,"))
        assertEquals(PlaybackState.STATE_PLAYING, MediaControllerManager.playState.value)
    }
}
