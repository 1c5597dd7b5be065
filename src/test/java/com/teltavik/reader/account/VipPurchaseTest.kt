package com.teltavik.reader.account

import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import com.teltavik.reader.mall.Mall

/** The VIP screen, opened as the app opens it, lists the stand-in's products; buying reaches billing and stays unpaid. */
@RunWith(HostRunner::class)
class VipPurchaseTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @After fun forget() = AppProvider.getUserManager().logout()

    @Test
    fun vipPurchaseStaysUnpaid() {
        val home = Mall.home()
        home.selectNavItem(R.id.nav_account)
        up.BookNavigator.openVipMember(home, "test")
        val pay = Mall.next() as BlGooglePayActivity
        assertTrue(Mall.idleUntil { pay.mViewModel.mVipInfoLiveData.value != null })
        assertEquals(3, pay.mViewModel.mVipInfoLiveData.value!!.products!!.size)
        pay.mViewBinding.vipOpenTextButton.performClick()
        assertTrue(Mall.idleUntil { pay.mViewBinding.vipOpenTextProgressbar.visibility != View.VISIBLE })
        // Billing has no product details for a device without Play: no order is paid and the user stays without VIP.
        assertEquals(null, pay.mViewModel.mGooglePrepayLiveData.value)
        assertFalse(AppProvider.getUserManager().isVip())
    }
}
