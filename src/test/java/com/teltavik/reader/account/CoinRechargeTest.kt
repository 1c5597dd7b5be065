package com.teltavik.reader.account

import android.widget.TextView
import app.ralbera.recharge.RalbeRaRechargeFragment
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentAccountNewBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.AccountFragment
import com.teltavik.reader.mall.Mall
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The account tab's recharge sheet lists the stand-in's coin products; choosing one creates an order that stays unpaid. */
@RunWith(HostRunner::class)
class CoinRechargeTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }

        /** Play as a device with Play answers: it knows the stand-in's coin products; only [TestPlay.pay] pays. */
        fun play() = TestPlay(mapOf("coins_1" to 99, "coins_2" to 499, "coins_3" to 999)).install()

        /** The account tab's "recharge" opens the coin sheet; the product at [index] is ordered and Play's flow opens. */
        fun order(home: BlHomepageActivity, play: TestPlay, index: Int): RalbeRaRechargeFragment {
            home.selectNavItem(R.id.nav_account)
            assertTrue(Mall.idleUntil { (home.currentFragment as? AccountFragment)?.view != null })
            ((home.currentFragment as AccountFragment).mViewBinding as BlFragmentAccountNewBinding).bookCoinsRecharge.performClick()
            val sheet = { home.supportFragmentManager.findFragmentByTag("RalbeRaRechargeFragment") as RalbeRaRechargeFragment? }
            assertTrue(Mall.idleUntil { sheet()?.view != null })
            return chooseAndBuy(sheet()!!, play, index)
        }

        private fun chooseAndBuy(sheet: RalbeRaRechargeFragment, play: TestPlay, index: Int): RalbeRaRechargeFragment {
            val grid = sheet.mViewBinding.ralbeRaComboRecyclerView
            assertTrue(Mall.idleUntil { grid.childCount == 3 })
            assertEquals(listOf("100 coins", "550 coins", "1200 coins"), (0 until 3).map { grid.getChildAt(it).findViewById<TextView>(R.id.productTitle)!!.text.toString() })
            grid.getChildAt(index).performClick()
            sheet.mViewBinding.ralbeRaOpenTextButton.performClick()
            assertTrue(Mall.idleUntil { sheet.mViewModel.mGooglePrepayLiveData.value != null })
            assertEquals(1, play.launches)
            return sheet
        }
    }

    private val play = play()

    @After fun forget() {
        play.uninstall()
        AppProvider.getUserManager().logout()
    }

    @Test
    fun coinOrderStaysUnpaid() {
        val order = order(Mall.home(), play, 1).mViewModel.mGooglePrepayLiveData.value!!
        assertEquals("coins_2", order.productId)
        // The user leaves Play's flow without paying: the stand-in keeps the order unpaid and adds no coins.
        assertEquals(0, runBlocking { AppProvider.appViewModel!!.mDataRepository.checkRechargeOrder(order.roid!!) }!!.status)
        assertEquals(0, AppProvider.getUserManager().getRpAccount()?.bookCoins ?: 0)
    }
}
