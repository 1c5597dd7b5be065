package com.teltavik.reader.account

import android.content.Intent
import app.listener.PrivacyPermissionAction
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.mvvm.setting.activity.BlPrivacyPermissionSettingActivity
import com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import com.teltavik.reader.mall.Mall
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** From the Mine tab: a settings switch is kept across a restart. */
@RunWith(HostRunner::class)
class SettingTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** The app's providers outlive a test in this class loader: the next Application must start without this user. */
    @After fun forget() = com.teltavik.reader.main.di.AppProvider.getUserManager().logout()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun settingSwitchIsKeptAcrossRestart() {
        val setting = Mall.tapMineRow { it.setting } as BlSettingActivity
        val before = setting.mViewBinding.recordBookshelfCategory.isChecked
        setting.mViewBinding.recordBookshelfCategory.performClick()
        setting.finish()
        val restarted = Robolectric.buildActivity(BlSettingActivity::class.java, Intent(app, BlSettingActivity::class.java)).setup().get()
        assertEquals(!before, restarted.mViewBinding.recordBookshelfCategory.isChecked)
    }

    /** The ad-info switch, turned off, is turned back on by the privacy action's type 2, and its preference with it. */
    @Test
    fun privacyActionTurnsTheAdInfoSwitchBackOn() {
        val privacy = Robolectric.buildActivity(BlPrivacyPermissionSettingActivity::class.java).setup().get()
        privacy.mViewBinding.sendAdInfoSwitch.isChecked = false
        PrivacyPermissionAction(privacy, 2).invoke()
        assertEquals(true, privacy.mViewBinding.sendAdInfoSwitch.isChecked)
        assertEquals(true, CommonProvider.getPreferenceManager().isSendAdInfoEnabled)
    }
}
