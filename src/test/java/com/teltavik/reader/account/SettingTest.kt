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

    private fun tap(row: (BlFragmentAccountNewBinding) -> View): Intent {
        val tab = Start.home(R.id.nav_account).currentFragment as AccountFragment
        row(tab.mViewBinding as BlFragmentAccountNewBinding).performClick()
        var next: Intent? = null
        Start.idle(3000) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun settingSwitchIsKeptAcrossRestart() {
        val intent = tap { it.setting }
        val setting = Start.open<BlSettingActivity>(intent)
        val before = setting.mViewBinding.recordBookshelfCategory.isChecked
        setting.mViewBinding.recordBookshelfCategory.performClick()
        setting.finish()
        val restarted = Start.open<BlSettingActivity>(Intent(app, BlSettingActivity::class.java))
        assertEquals(!before, restarted.mViewBinding.recordBookshelfCategory.isChecked)
    }
}
