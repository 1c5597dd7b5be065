package com.teltavik.reader.account

import android.app.Activity
import android.content.Intent
import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentAccountNewBinding
import com.teltavik.reader.main.mvvm.homepage.fragment.AccountFragment
import com.teltavik.reader.main.mvvm.mine.activity.BlGenderGuideActivity
import com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import com.teltavik.reader.mall.Mall
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 38, from the Mine tab: a settings switch is kept across a restart. */
@RunWith(HostRunner::class)
class SettingTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** The app's providers outlive a test in this class loader: the next Application must start without this user. */
    @After fun forget() = com.teltavik.reader.main.di.AppProvider.getUserManager().logout()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Taps a row of the Mine tab and builds the activity it starts. */
    private fun tap(row: (BlFragmentAccountNewBinding) -> View): Activity {
        val home = Mall.home()
        home.selectNavItem(R.id.nav_account)
        assertTrue(Mall.idleUntil { (home.currentFragment as? AccountFragment)?.view != null })
        row((home.currentFragment as AccountFragment).mViewBinding as BlFragmentAccountNewBinding).performClick()
        return Mall.next()
    }

    @Test
    fun settingSwitchIsKeptAcrossRestart() {
        val setting = tap { it.setting } as BlSettingActivity
        val before = setting.mViewBinding.recordBookshelfCategory.isChecked
        setting.mViewBinding.recordBookshelfCategory.performClick()
        setting.finish()
        val restarted = Robolectric.buildActivity(BlSettingActivity::class.java, Intent(app, BlSettingActivity::class.java)).setup().get()
        assertEquals(!before, restarted.mViewBinding.recordBookshelfCategory.isChecked)
    }
}
