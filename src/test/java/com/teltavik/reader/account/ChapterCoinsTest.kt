/*
 * Runs a coin purchase from start to finish. The user signs in from Home and orders the first coin
 * product through CoinRechargeTest's recharge sheet, and TestPlay then reports that purchase as
 * paid. Once the account shows 100 book coins, a book opens at chapter index 2, which must be
 * locked, and the test taps its buy button. The test passes when the chapter's content loads, the
 * lock is gone and the balance has gone from 100 to 90.
 */
package com.teltavik.reader.account

import android.view.View
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.reader.ReadingTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The coin path: a signed-in user recharges 100 coins (paid in Play by the test) and buys a locked chapter with them. */
@RunWith(HostRunner::class)
class ChapterCoinsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /**
     * Installed when the test instance is built. forget() puts the served billing client back so
     * that later tests get the app's own client again.
     */
    private val play = CoinRechargeTest.play()

    @After fun forget() {
        play.uninstall()
        AppProvider.getUserManager().logout()
    }

    @Test
    fun lockedChapterIsBoughtWithRechargedCoins() {
        val home = Mall.home()
        app.zenvitra.NavHelper.openLoginActivityForActivity(home, app.login.AuthType.LOGIN, false, 1010)
        ReadingTest.logInOnPrompt(home, "13800000030")
        CoinRechargeTest.order(home, play, 0)
        play.pay("coins_1")
        // Index 0 is the product listed as "100 coins". The wait reads the account balance, not
        // the Play call, so it passes only once the app has credited the coins.
        assertTrue(Mall.idleUntil { AppProvider.getUserManager().getRpAccount()?.bookCoins == 100 })

        up.BookNavigator.startReading(home, TYBookItem().apply { sourceName = "tf"; sourceId = "1006" }, 2, 0, null, false)
        val c = (Mall.next() as BlReadingNewActivity).readingController!!
        assertTrue(Mall.idleUntil { c.currentContent?.chapterIndex == 2 && c.isLocked(2) && c.curPage != null })
        c.curPage!!.root.findViewById<View>(R.id.tv_buy_reading_purchase)!!.performClick()
        assertTrue(Mall.idleUntil { c.currentContent?.content != null })
        assertFalse(c.isLocked(2))
        // 100 minus 90 means the chapter cost exactly 10 coins.
        assertEquals(90, AppProvider.getUserManager().getRpAccount()?.bookCoins)
    }
}
