/*
 * Checks that the gender guide, reached from the Mine tab, keeps a choice. Picking female and
 * confirming the dialog must finish the screen with RESULT_OK and store 2 in the user preferences'
 * genderConfirm. A fresh instance of the same activity must then show the female marker and hide
 * the male one, so the choice is read back from storage and not held by the first screen.
 */
package com.teltavik.reader.account

import android.app.Activity
import android.content.Intent
import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.mine.activity.BlGenderGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import android.os.Looper
import com.teltavik.reader.mall.Mall
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** From the Mine tab: the gender chosen is kept. */
@RunWith(HostRunner::class)
class GenderTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** The app's providers outlive a test in this class loader: the next Application must start without this user. */
    @After fun forget() = com.teltavik.reader.main.di.AppProvider.getUserManager().logout()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun genderChoiceIsKept() {
        val guide = Mall.tapMineRow { it.genderGuide } as BlGenderGuideActivity
        guide.mViewBinding.genderGuideFemale.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Runs the main looper's pending tasks so the confirm's effects, such as finishing the
        // screen and setting its result, happen before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(guide.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)
        assertEquals(2, (com.teltavik.reader.common.common.CommonProvider.getPreferenceManager() as app.core.UserPreferences).genderConfirm)
        val again = Robolectric.buildActivity(BlGenderGuideActivity::class.java, Intent(app, BlGenderGuideActivity::class.java)).setup().get()
        assertEquals(View.VISIBLE, again.mViewBinding.genderFemaleMore.visibility)
        assertEquals(View.GONE, again.mViewBinding.genderMaleMore.visibility)
    }
}
