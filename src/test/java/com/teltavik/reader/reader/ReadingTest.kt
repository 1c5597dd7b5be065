package com.teltavik.reader.reader

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.main.mvvm.login.repository.BlLoginRepository
import kotlinx.coroutines.runBlocking
import com.teltavik.reader.TestBackend
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.teltavik.reader.HostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import up.BookNavigator
import app.reader.anim.VerticalScrollSlider
import java.time.Duration
import android.view.View.MeasureSpec
import com.teltavik.reader.libraries.slider.BlSlidingLayout

/** A book opens in the reader through BookNavigator.openBook, on its first chapter from the stand-in; pages turn. */
@RunWith(HostRunner::class)
class ReadingTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }

        fun waitFor(what: () -> Boolean) {
            val end = System.currentTimeMillis() + 15000
            while (!what() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Logs a phone in on the login screen that [from] has just opened for a guest, with the stand-in's SMS code. */
        fun logInOnPrompt(from: Activity, phone: String = "13800000001") {
            var intent: Intent? = null
            waitFor { shadowOf(from).nextStartedActivityForResult?.intent?.also { intent = it } != null }
            val screen = Robolectric.buildActivity(BlLoginActivity::class.java, intent).setup()
            val login = screen.get()
            val repo = BlLoginRepository()
            runBlocking { repo.requestPhoneCode(phone, repo.requestCaptchaCode(phone).captcha ?: "") }
            login.mViewModel.startPhoneCodeLogin(phone, backend.Accounts.smsCode(phone))
            waitFor { login.isFinishing }
            // Finished, the login screen goes away as Android ends it, so it is no longer the top activity.
            screen.pause().stop().destroy()
        }

        /** Opens book tf_[sourceId] as a list does, and waits for its chapter's text (or its failure). */
        fun openReader(sourceId: String = "1001", chapter: Int? = null): ActivityController<BlReadingNewActivity> {
            waitFor { com.therouter.router.matchRouteMap("/mibook/ReadingNewActivity") != null } // TheRouter reads its routes in the background
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            val book = TYBookItem().apply { sourceName = "tf"; this.sourceId = sourceId }
            if (chapter == null) BookNavigator.openBook(host, book) else BookNavigator.startReading(host, book, chapter, 0, null, false)
            var intent: Intent? = null
            waitFor { shadowOf(host).nextStartedActivityForResult?.intent?.also { intent = it } != null }
            val reader = Robolectric.buildActivity(BlReadingNewActivity::class.java, intent).setup()
            val c = { reader.get().readingController?.currentContent }
            waitFor { c()?.content != null || c()?.isError == true || c() != null && reader.get().readingController!!.isLocked(c()!!.chapterIndex) }
            return reader
        }

        /** Runs 40 frames of 20 ms: each lays out the slider's layout if it asked for it, then scrolls (the screen isn't drawn here). */
        fun settle(layout: BlSlidingLayout) = repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (layout.isLayoutRequested) layout.run { measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)); layout(left, top, right, bottom) }
            layout.computeScroll()
        }
    }

    @Test
    fun bookOpensOnFirstChapterAndPagesTurn() {
        val screen = openReader()
        val c = screen.get().readingController!!
        assertEquals("Chapter 1 The Fog Bell", c.currentContent?.title)
        assertNotNull(c.curPage!!.readingContent.pageView.selectionHelper)
        assertTrue(c.currentContent!!.content!!.startsWith("The fog came in"))
        waitFor { c.hasNext() }
        while (c.currentChapterIndex() == 0 && c.hasNext()) c.turnToNextPage(false)
        assertEquals(1, c.currentChapterIndex())
        assertEquals("Chapter 2 The Second Hand", c.currentContent?.title)
        screen.pause()
        val record = AppProvider.getMiBookManager().readingRecordList()?.miReadingRecords?.firstOrNull { it?.sourceString == "tf_1001" }
        assertEquals(1, record?.chapterIndex)
    }

    /** In the vertical scroll mode a right-third tap (slideNext) scrolls on a page and a left-third one (slidePrevious) back. */
    @Test
    fun scrollModeSlidesBothWays() {
        val reader = openReader().get()
        val c = reader.readingController!!
        waitFor { c.hasNext() }
        c.turnToNextPage(false)
        waitFor { c.hasNext() }
        val layout = reader.slidingLayout
        layout.setSlider(VerticalScrollSlider())
        settle(layout)
        val start = c.position
        layout.slideNext()
        settle(layout)
        assertEquals(start + 1, c.position)
        layout.slidePrevious()
        settle(layout)
        layout.slidePrevious()
        settle(layout)
        assertEquals(start, c.position)
    }
}
