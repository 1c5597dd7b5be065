package com.teltavik.reader.tts

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.media.AudiobookUtils
import app.media.PlaybackState2
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity
import com.teltavik.reader.tts.ReaderListenTest.Companion.listenInReader
import com.teltavik.reader.tts.ReaderListenTest.Companion.step
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/**
 * In the reader: the listening bar's settings button opens the panel, whose speed bar sets the speech speed
 * and whose 15-minute button starts a sleep timer counting down in the panel; the VIP row opens the membership page
 * and the video row asks for a rewarded video, which, watched to its end, gives the options' listening minutes (an hour
 * unless the backend says otherwise). (A class of its own: TtsSettingsTest's home start can't be made twice
 * in one process.)
 */
@RunWith(HostRunner::class)
class ReaderTtsPanelTest {
    companion object { @JvmStatic @BeforeClass fun backend() { TestBackend.start() } }

    @Test
    fun settingsPanelSetsSpeedAndTimer() {
        val (reader, _) = listenInReader()
        val helper = reader.bottomControlHelper()
        assertTrue(step { helper.bottomControlBinding?.root?.visibility == View.VISIBLE })
        helper.bottomControlBinding!!.settingImageView.performClick()
        val panel = helper.ttsSettingsBinding!!
        assertEquals(View.VISIBLE, panel.root.visibility)
        // 1.5 times: the bar's step 10, as a drag that ends there, on a device whose locale writes "1,5".
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        panel.seekBar.progress = 10
        shadowOf(panel.seekBar).onSeekBarChangeListener.onStopTrackingTouch(panel.seekBar)
        Locale.setDefault(locale)
        assertEquals(150f, PlaybackState2.speedPercent, 0.01f)
        panel.btnTimer15.performClick()
        assertEquals(2, PlaybackState2.sleepTimer)
        val looper = shadowOf(Looper.getMainLooper())
        val countsDown = { panel.tvPlayerTimer.text.matches(Regex("14:[0-5]\\d")) }
        repeat(100) { if (!countsDown()) { looper.idleFor(Duration.ofMillis(500)); Thread.sleep(20) } }
        assertTrue(panel.tvPlayerTimer.text.toString(), countsDown())
        panel.rlVip.performClick()
        assertEquals(BlGooglePayActivity::class.java.name, shadowOf(reader).nextStartedActivity.component!!.className)
        val from = maxOf(AudiobookUtils.expirationTimestamp, System.currentTimeMillis())
        panel.rlUnlockVideo.performClick()
        assertTrue(Mall.idleUntil(30) { ShadowToast.showedToast("恭喜获得1小时听书时长") })
        assertTrue(AudiobookUtils.expirationTimestamp >= from + 60 * 60_000L)
        // A tap outside hides the panel, and the reader takes a pull-down (the bookmark gesture) again.
        panel.vTouchOutside.performClick()
        repeat(20) { if (panel.root.visibility != View.GONE) looper.idleFor(Duration.ofMillis(100)) }
        assertEquals(View.GONE, panel.root.visibility)
        val mark = reader.mViewBinding.readingScrollContainer.rootView
        val y = 400f
        mark.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, y, 0))
        val pull = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, y + 100f, 0)
        mark.dispatchTouchEvent(pull)
        assertTrue(mark.onInterceptTouchEvent(pull))
    }
}
