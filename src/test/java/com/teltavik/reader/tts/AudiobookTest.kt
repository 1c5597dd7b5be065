package com.teltavik.reader.tts

import android.speech.tts.TextToSpeech
import android.widget.ListView
import app.media.MediaControllerManager
import app.media.PlaybackState
import app.media.PlaybackState3
import app.zenvitra.NavHelper
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.tts.ReaderListenTest.Companion.step
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import com.teltavik.reader.main.mvvm.tts.fragment.BlAudiobookChapterListFragment
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

/** The audiobook screen, opened by its route for a stand-in book, has the TTS service speak the chapter; its play button pauses and resumes; a tap in its chapter list plays that chapter. */
@RunWith(HostRunner::class)
@Config(shadows = [DeviceTextToSpeech::class])
class AudiobookTest {
    companion object { @JvmStatic @BeforeClass fun backend() { TestBackend.start() } }

    @Test
    fun audiobookSpeaksTheChapter() {
        Mall.home()
        val service = ReaderListenTest.bindTtsService()
        Mall.idleUntil(20) { com.therouter.router.matchRouteMap("/mibook/AudiobookActivity") != null }
        NavHelper.openAudiobookActivity(TYBookItem().apply { sourceName = "tf"; sourceId = "1001" }, 0, 0, 0)
        val screen = Mall.next() as BlAudiobookActivity
        // The player's ready state makes the engine; the device reports it started.
        Mall.idleUntil(20) { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        val spoken = { tts.spokenTextList.joinToString(" ") }
        // Pause and resume from the screen's play button while the chapter is read: the main looper runs one task at a
        // time, so the press lands between two words.
        val play = screen.mViewBinding.ivPlayerPlay
        assertTrue(step { spoken().contains("before supper,") })
        play.performClick()
        assertTrue(step { MediaControllerManager.playState.value == PlaybackState.STATE_PAUSED })
        assertEquals(PlaybackState3.SS_PAUSE, service.ttsEngine.playbackState)
        // The pause saves where the book was heard to as its latest reading record.
        assertTrue(step { AppProvider.getMiBookManager().latestRecord()?.audiobook == true })
        val words = tts.spokenTextList.size
        play.performClick()
        assertTrue(step { MediaControllerManager.playState.value == PlaybackState.STATE_PLAYING })
        assertEquals(PlaybackState3.SS_START, service.ttsEngine.playbackState)
        assertTrue(tts.spokenTextList.size > words)
        assertTrue(step { tts.spokenTextList.contains("dry.") })
        assertTrue(spoken(), spoken().startsWith("Chapter 1 The Fog Bell The fog came in before supper,"))
        assertEquals(PlaybackState.STATE_PLAYING, MediaControllerManager.playState.value)
        // At the chapter's end the service goes on to the next one.
        assertTrue(step { spoken().contains("Chapter 2 The Second Hand") })
        // The chapter list: a tap on the first chapter highlights it, and the service speaks it again, leaving the second.
        screen.mViewBinding.tvPlayerChapter.performClick()
        var list: BlAudiobookChapterListFragment? = null
        assertTrue(step { list = screen.supportFragmentManager.findFragmentByTag("BlAudiobookChapterListFragment") as? BlAudiobookChapterListFragment; list?.adapter?.itemCount ?: 0 > 1 })
        Mall.row(list!!.binding!!.rvChapterList, 0)!!.performClick()
        assertEquals(0, list!!.adapter!!.selectedCount)
        assertTrue(step { spoken().split("Chapter 1 The Fog Bell").size == 3 })
        assertFalse(spoken().contains("slept badly."))
        // The sleep timer's 30 minutes reach the service, whose countdown shows on the screen's timer label.
        screen.mViewBinding.tvPlayerTimer.performClick()
        val timers = screen.timerSheet!!.findViewById<ListView>(R.id.timing_listview)!!
        timers.performItemClick(null, 3, 3L)
        assertTrue(Mall.idleUntil { screen.mViewBinding.tvPlayerTimer.text.matches(Regex("(30:00|29:\\d\\d)")) })
    }
}
