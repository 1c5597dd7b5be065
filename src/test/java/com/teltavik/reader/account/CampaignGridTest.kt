package com.teltavik.reader.account

import android.view.View
import app.core.AppStateManager
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlFragmentAccountNewBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.AccountFragment
import com.teltavik.reader.mall.Mall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Mine tab shows the backend's campaigns in its grid; a tapped campaign opens its page in the web view. */
@RunWith(HostRunner::class)
class CampaignGridTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @Test
    fun campaignCellOpensItsPage() {
        // A returning user: an earlier run's options lifted ad compliance, under which the tab shows no campaigns.
        (CommonProvider.getAppStateManager() as AppStateManager).getAndSetFlag("PREF_MARKET_AD_COMPLIANCE")
        val home = Mall.home()
        // The campaigns must be loaded before the tab opens; each wait's result is asserted, so a
        // timeout fails at that step.
        assertTrue(Mall.idleUntil { AppProvider.getMiMissionManager().activities.isNotEmpty() })
        home.selectNavItem(R.id.nav_account)
        assertTrue(Mall.idleUntil { (home.currentFragment as? AccountFragment)?.view != null })
        val grid = ((home.currentFragment as AccountFragment).mViewBinding as BlFragmentAccountNewBinding).activitiesGrid
        assertTrue(Mall.idleUntil { grid.adapter?.count == 1 })
        // Measured and laid out by hand, 1080 pixels wide, so the grid builds its first cell;
        // before layout it has no children to read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        val cell = grid.getChildAt(0)
        assertEquals(listOf("Reading Week"), Mall.texts(cell))

        cell.performClick()
        // The shadow application records the intent the click started, which is checked for the
        // web view class and the campaign page's path.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BlMiWebViewActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringExtra(BlMiWebViewActivity.INTENT_URL)!!.endsWith("activity/reading_week.html"))
    }
}
