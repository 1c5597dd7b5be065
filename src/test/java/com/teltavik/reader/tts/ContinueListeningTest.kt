/*
 * Saves an audiobook reading record before home starts and binds the TTS service. It then waits
 * for the mall fragment's continue card, taps it and drives the reader's speech until chapter text
 * is heard. The engine's start is reported by hand through the shadow's captured listener, and
 * ReaderListenTest.step runs the looper task by task while speech goes on.
 */
package com.teltavik.reader.tts

import android.speech.tts.TextToSpeech
import android.view.View
import app.media.MediaControllerManager
import app.media.PlaybackState
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentTalveTixMainNewBinding
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.TalvetixMainFragment
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** Home's continue-listening card for a book last heard opens the reader, which speaks the record's chapter. */
@RunWith(HostRunner::class)
class ContinueListeningTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test fun continueListeningCardStartsSpeaking() {
        // As the TTS service keeps the position heard (PlaybackState2.launchPlayback): an audiobook record, chapter 2.
        val book = TYBookItem().apply { sourceName = "tf"; sourceId = "1001"; bookName = "The Lighthouse Keeper's Ledger" }
        // chapterIndex is zero-based, so 1 is the second chapter, and contentPos 0 starts at its
        // beginning. audiobook = true marks the record as heard rather than read.
        AppProvider.getMiBookManager().saveReadingProgress(book, MiReadingRecord().apply {
            sourceString = book.sourceString; bookName = book.bookName; chapterIndex = 1; contentPos = 0; contentLength = 228; audiobook = true
        })
        val home = Mall.home()
        ReaderListenTest.bindTtsService()
        // The mall shows the card once the reader's own channel (Male, the first tab) has its first page.
        assertTrue(Mall.idleUntil { (home.currentFragment as? TalvetixMainFragment)?.view != null })
        val mall = (home.currentFragment as TalvetixMainFragment).mViewBinding as BlFragmentTalveTixMainNewBinding
        // Page 0 is selected explicitly so that the card checked belongs to the first tab.
        mall.viewPager.currentItem = 0
        val card = mall.recordView
        assertTrue(Mall.idleUntil { card.root.visibility == View.VISIBLE })
        assertEquals(home.getString(R.string.continue_listen), card.recordReading.text.toString())
        // The card's click goes through the router, so the test waits until the route map has the
        // reader's path.
        Mall.idleUntil(20) { com.therouter.router.matchRouteMap("/mibook/ReadingNewActivity") != null }
        card.recordReading.performClick()
        val reader = Mall.next() as BlReadingNewActivity
        assertTrue(Mall.idleUntil(30) { ShadowTextToSpeech.getLastTextToSpeechInstance() != null })
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Reports the engine as started through its captured init listener, after which speech can
        // begin.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertTrue(ReaderListenTest.step { MediaControllerManager.playState.value == PlaybackState.STATE_PLAYING && tts.spokenTextList.joinToString(" ").contains("He compared the letters") })
        // Besides speaking, the reader's view model is left in TTS mode.
        assertTrue(reader.mViewModel.isTtsMode)
    }
}
