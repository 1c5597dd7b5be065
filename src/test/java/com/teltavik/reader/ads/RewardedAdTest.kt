package com.teltavik.reader.ads

import android.view.View
import androidx.lifecycle.Lifecycle
import mediation.MediationCore
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.ads.Ads.noFills
import com.teltavik.reader.ads.Ads.posted
import com.teltavik.reader.ads.Ads.process
import com.teltavik.reader.ads.Ads.slots
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.ad.BlRewardedAdManager.VideoEntryPoint
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.reader.ReadingTest.Companion.logInOnPrompt
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Job 33: a locked chapter's "watch a video" asks the rvideo_all slot of the AdMob stand-in, which has no fill: the chapter stays locked and the failure goes to ads/events. */
@RunWith(HostRunner::class)
class RewardedAdTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun unlockVideoHasNoFillAndChapterStaysLocked() {
        Mall.home()
        assertTrue(Mall.idleUntil(30) { MediationCore.initialized })
        val slot = slots("rvideo_all").single()
        assertEquals("admob-rvideo", slot.sid)

        val reader = openReader("1006", 2).get()
        val c = reader.readingController!!
        // The video needs a logged-in user: a guest's tap asks for the login first.
        c.curPage!!.root.findViewById<View>(R.id.tv_buy_reading_purchase_video)!!.performClick()
        logInOnPrompt(reader)
        c.curPage!!.root.findViewById<View>(R.id.tv_buy_reading_purchase_video)!!.performClick()
        val status = BlRewardedAdManager.getInstance().mAdLoadLiveData
        assertTrue(Mall.idleUntil(30) { status.value != null })
        assertEquals(VideoEntryPoint.UNLOCK_CHAPTER, status.value!!.entryPoint)
        assertEquals(false, status.value!!.success)
        assertEquals(1, noFills(slot))
        assertTrue(c.isLocked(2))

        process(Lifecycle.Event.ON_STOP)
        assertTrue(Mall.idleUntil { posted("rvideo_all", "request") && posted("rvideo_all", "fail") })
    }
}
