package com.teltavik.reader.account

import android.content.Intent
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 27: the VIP screen, opened as the app opens it, lists the stand-in's products; buying reaches billing and stays unpaid. */
@RunWith(HostRunner::class)
class VipPurchaseTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @After fun forget() = AppProvider.getUserManager().logout()

    @Test
    fun vipPurchaseStaysUnpaid() {
        val home = Start.home(R.id.nav_account)
        up.BookNavigator.openVipMember(home, "test")
        var next: Intent? = null
        Start.idle(3000) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        val pay = Start.open<BlGooglePayActivity>(next!!)
        Start.idle(5000) { pay.mViewModel.mVipInfoLiveData.value != null }
        assertEquals(3, pay.mViewModel.mVipInfoLiveData.value!!.products!!.size)
        pay.mViewBinding.vipOpenTextButton.performClick()
        Start.idle(2000)
        // Billing has no product details for a device without Play: no order is paid and the user stays without VIP.
        assertEquals(null, pay.mViewModel.mGooglePrepayLiveData.value)
        assertFalse(AppProvider.getUserManager().isVip())
    }
}
