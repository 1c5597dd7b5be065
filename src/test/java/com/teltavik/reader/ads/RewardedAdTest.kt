package com.teltavik.reader.ads

import android.view.View
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.LoadAdError
import mediation.MediationCore
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.ads.Ads.noFills
import com.teltavik.reader.ads.Ads.posted
import com.teltavik.reader.ads.Ads.process
import com.teltavik.reader.ads.Ads.slots
import com.teltavik.reader.bl.R
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.reader.ReadingTest.Companion.logInOnPrompt
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * A locked chapter's "watch a video" asks the rvideo_all slot of the AdMob stand-in. With no fill the chapter
 * stays locked and the failure goes to ads/events; watched to its end, the video unlocks the chapter, whose text the
 * page then shows, and its show goes to ads/events.
 */
@RunWith(HostRunner::class)
class RewardedAdTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @After fun fill() { LoadAdError.answerNoFill = false }

    @Test
    fun unlockVideoUnlocksChapterAndNoFillKeepsItLocked() {
        LoadAdError.answerNoFill = true
        Mall.home()
        assertTrue(Mall.idleUntil(30) { MediationCore.initialized })
        val slot = slots("rvideo_all").single()
        assertEquals("admob-rvideo", slot.sid)

        val reader = openReader("1006", 2).get()
        val c = reader.readingController!!
        val video = { c.curPage!!.root.findViewById<View>(R.id.tv_buy_reading_purchase_video)!! }
        // The video needs a logged-in user: a guest's tap asks for the login first.
        video().performClick()
        logInOnPrompt(reader)
        video().performClick()
        assertTrue(Mall.idleUntil(30) { ShadowToast.showedToast("视频加载失败") })
        assertTrue(noFills(slot) >= 1)
        assertTrue(c.isLocked(2))

        LoadAdError.answerNoFill = false
        video().performClick()
        assertTrue(Mall.idleUntil(30) { ShadowToast.showedToast("观看成功") })
        process(Lifecycle.Event.ON_STOP)
        assertTrue(Mall.idleUntil { posted("rvideo_all", "request") && posted("rvideo_all", "fail") && posted("rvideo_all", "show") })

        // The unlocked chapter's text is what the page draws, not the failure page.
        val page = { c.curPage!!.readingContent.pageView }
        assertTrue(Mall.idleUntil(30) { page().selectionHelper?.endLayout?.text?.contains("By March the beds were green") == true })
        assertTrue(page().isShown)
    }
}
