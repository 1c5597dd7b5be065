/*
 * Checks the auto-renewal page for a paid monthly VIP. After sign-in, the VIP screen loads the
 * "vip_month" product from TestPlay, and a tap on its buy button must open exactly one Play flow.
 * pay() then completes that flow, which must make the expiry line visible. Tapping the line opens
 * the renewal page. It must show the info block, a next charge of 4.99 and a close entry.
 * Confirming the close must set the renewal status to -1 and hide the close entry.
 */
package com.teltavik.reader.account

import android.view.View
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity
import com.teltavik.reader.main.mvvm.payment.activity.BlPeriodRechargeActivity
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.reader.ReadingTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in member (the month paid in Play by the test) opens the auto-renewal page from the VIP screen's expiry line;
 * it shows the monthly subscription from the stand-in, and closing it, once confirmed, cancels it and the page shows
 * no close entry.
 */
@RunWith(HostRunner::class)
class PeriodRechargeTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /**
     * Knows only the monthly product, at 499 cents, so it is the only product the VIP screen can
     * buy.
     */
    private val play = TestPlay(mapOf("vip_month" to 499)).install()

    @After fun forget() {
        play.uninstall()
        AppProvider.getUserManager().logout()
    }

    @Test
    fun renewalIsShownThenCancelled() {
        val home = Mall.home()
        app.zenvitra.NavHelper.openLoginActivityForActivity(home, app.login.AuthType.LOGIN, false, 1010)
        ReadingTest.logInOnPrompt(home, "13800000028")
        up.BookNavigator.openVipMember(home, "test")
        val vip = Mall.next() as BlGooglePayActivity
        assertTrue(Mall.idleUntil { vip.mViewModel.currentVipProduct?.productDetails != null })
        vip.mViewBinding.vipOpenTextButton.performClick()
        assertTrue(Mall.idleUntil { play.launches == 1 })
        play.pay("vip_month")
        assertTrue(Mall.idleUntil { vip.mViewBinding.accountVipDesc.visibility == View.VISIBLE })
        vip.mViewBinding.accountVipDesc.performClick()
        val page = Mall.next() as BlPeriodRechargeActivity
        val b = page.mViewBinding
        assertTrue(Mall.idleUntil { page.mViewModel.periodRechargeInfo != null })
        assertEquals(View.VISIBLE, b.infoView.visibility)
        // The month's 499 cents must appear as 4.99 with the 元 suffix.
        assertEquals("4.99元", b.nextMoney.text.toString())
        assertEquals(View.VISIBLE, b.closeView.visibility)
        b.closeView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Status -1 is what the page must hold after the confirmed close. The hidden close entry
        // is checked against it.
        assertTrue(Mall.idleUntil { page.mViewModel.periodRechargeInfo?.status == -1 })
        assertEquals(View.GONE, b.closeView.visibility)
    }
}
