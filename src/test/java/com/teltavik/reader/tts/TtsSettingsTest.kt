package com.teltavik.reader.tts

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import app.media.TtsEngine
import app.zenvitra.NavHelper
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import com.teltavik.reader.main.mvvm.tts.activity.BlIFlySettingActivity
import com.teltavik.reader.main.mvvm.tts.activity.BlTtsOptimizeActivity
import com.teltavik.reader.main.mvvm.tts.dialog.BlTtsSoundSettingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The audiobook's sound settings open the iFlytek guide and the engine screen, which read the device's engines; a missing engine is offered for download. */
@RunWith(HostRunner::class)
class TtsSettingsTest {
    companion object { @JvmStatic @BeforeClass fun backend() { TestBackend.start() } }

    @Test
    fun soundSettingsSwitchTheEngine() {
        Mall.home()
        // The device: iFlytek's app (with its launcher) and Google's engine are installed; the system speaks with iFlytek.
        val ctx = RuntimeEnvironment.getApplication()
        val pm = shadowOf(ctx.packageManager)
        listOf("com.iflytek.vflynote", "com.google.android.tts").forEach { pm.installPackage(PackageInfo().apply { packageName = it }) }
        val launcher = ComponentName("com.iflytek.vflynote", "com.iflytek.vflynote.Main")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.TTS_DEFAULT_SYNTH, "com.iflytek.vflynote")
        Mall.idleUntil(20) { com.therouter.router.matchRouteMap("/mibook/TtsOptimizeActivity") != null }
        NavHelper.openAudiobookActivity(null, 0, 0, 31)
        val screen = Mall.next() as BlAudiobookActivity
        screen.mViewBinding.tvPlayerSoundSettings.performClick()
        Mall.idleUntil { screen.supportFragmentManager.findFragmentByTag("BlTtsSoundSettingDialogFragment")?.view != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("BlTtsSoundSettingDialogFragment") as BlTtsSoundSettingDialogFragment
        assertEquals("com.iflytek.vflynote", sheet.binding!!.tvContent.text.toString())
        // The iFlytek guide: installed, and already the system's engine, so both steps are done.
        sheet.binding!!.modifyVoiceIflySetting.performClick()
        val ifly = Mall.next() as BlIFlySettingActivity
        assertFalse(ifly.mViewBinding.iflyGoToMarket.isEnabled)
        assertFalse(ifly.mViewBinding.iflyGoToSet.isEnabled)
        assertTrue(ifly.mViewBinding.iflyVoiceSetInApp.isEnabled)
        // The engine screen switches the audiobook to Google's installed engine and returns 1001.
        sheet.binding!!.replaceVoicePlugin.performClick()
        val optimize = Mall.next() as BlTtsOptimizeActivity
        optimize.mViewBinding.downloadGoogleTtsEngine.performClick()
        assertEquals(TtsEngine.GOOGLE, app.tts.DimenUtils.getTtsEngine(ctx))
        assertEquals(1001, shadowOf(optimize).resultCode)
        assertTrue(optimize.isFinishing)
        // With Google's engine chosen but gone from the device, the audiobook screen offers it; its sheet opens the store.
        pm.deletePackage("com.google.android.tts")
        NavHelper.openAudiobookActivity(null, 0, 0, 31)
        val again = Mall.next() as BlAudiobookActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        again.ttsEngineBinding!!.root.performClick()
        Mall.idleUntil { again.downloadDialog?.binding != null }
        again.downloadDialog!!.binding!!.tvDownload.performClick()
        assertEquals("market://details?id=com.google.android.tts", shadowOf(ctx).nextStartedActivity.dataString)
    }
}
