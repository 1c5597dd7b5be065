package com.teltavik.reader.account

import android.content.Intent
import android.view.View
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.payment.activity.BlPeriodRechargeActivity
import com.teltavik.reader.mall.Mall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * Job 28: the auto-renewal page shows the user's monthly subscription from the stand-in; closing it, once confirmed,
 * cancels it and the page shows no close entry. Nothing in the program starts this page: it opens as Android opens
 * the declared activity.
 */
@RunWith(HostRunner::class)
class PeriodRechargeTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @After fun forget() = AppProvider.getUserManager().logout()

    @Test
    fun renewalIsShownThenCancelled() {
        val home = Mall.home()
        home.startActivity(Intent(home, BlPeriodRechargeActivity::class.java))
        val page = Mall.next() as BlPeriodRechargeActivity
        val b = page.mViewBinding
        assertTrue(Mall.idleUntil { page.mViewModel.periodRechargeInfo != null })
        assertEquals(View.VISIBLE, b.infoView.visibility)
        assertEquals("4.99元", b.nextMoney.text.toString())
        assertEquals(View.VISIBLE, b.closeView.visibility)
        b.closeView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertTrue(Mall.idleUntil { page.mViewModel.periodRechargeInfo?.status == -1 })
        assertEquals(View.GONE, b.closeView.visibility)
    }
}
