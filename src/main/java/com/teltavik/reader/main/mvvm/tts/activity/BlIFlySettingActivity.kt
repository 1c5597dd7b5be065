/*
 * Screen that guides the user through installing the iFlytek voice app and making it the TTS
 * engine. initialize records the current engine package and attaches an IflyLaunchClickListener,
 * indexed 0 to 4, to each of five step layouts. Each onResume reads the engine package again. If
 * it has changed, it stores the matching TtsEngine and restarts playback of the current book. It
 * then enables or disables the steps and sets their labels according to whether the iFlytek
 * package is installed.
 */
package com.teltavik.reader.main.mvvm.tts.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.audiobook.IflyLaunchClickListener
import app.media.MediaControllerManager
import app.media.PlaybackState2
import app.media.TtsEngine
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityTtsIflySettingBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.main.ad.util.BlAdTaskUtils
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel
import util.DimenUtils
import text.StringUtils
import color.ColorResolver

class BlIFlySettingActivity :
    BlBaseMVVMActivity<BlActivityTtsIflySettingBinding, BlDefaultViewModel>() {

    /**
     * Engine package seen last; onResume compares against it to detect a switch made while this
     * screen was in the background.
     */
    var enginePackage: String? = null

    override fun initToolBar(toolbar: BlCommonToolbarBinding?) {
        super.initToolBar(toolbar)
        toolbar?.actionbarDivider?.visibility = View.VISIBLE
    }

    override fun initialize(savedInstanceState: Bundle?) {
        val context = applicationContext
        val enginePackage = DimenUtils.getEnginePackage(this@BlIFlySettingActivity)
        this.enginePackage = enginePackage

        // The integer tells the shared listener class which of the five step actions the layout
        // triggers.
        mViewBinding.iflyGoToMarket.setOnClickListener(IflyLaunchClickListener(this, 0))
        mViewBinding.iflyGoToHomepage.setOnClickListener(IflyLaunchClickListener(this, 1))
        mViewBinding.iflyVoiceSet.setOnClickListener(IflyLaunchClickListener(this, 2))
        mViewBinding.iflyGoToSet.setOnClickListener(IflyLaunchClickListener(this, 3))
        mViewBinding.iflyVoiceSetInApp.setOnClickListener(IflyLaunchClickListener(this, 4))
    }

    override fun onResume() {
        super.onResume()
        val enginePackage = DimenUtils.getEnginePackage(this@BlIFlySettingActivity)
        // On the first onResume after initialize both values are equal, so playback is restarted
        // only after an actual change.
        if (this.enginePackage != enginePackage) {
            enginePackage.also { this.enginePackage = it }
            // Only the Google package maps to GOOGLE; every other package, the iFlytek one
            // included, maps to SYSTEM.
            val ttsEngine = when (enginePackage) {
                "com.google.android.tts" -> TtsEngine.GOOGLE
                else -> TtsEngine.SYSTEM
            }
            DimenUtils.setEngine(this@BlIFlySettingActivity, ttsEngine)
            // Restart playback of the current book with the newly selected engine
            PlaybackState2.bookSource?.takeIf { !TextUtils.isEmpty(it) }?.let {
                val mediaController = MediaControllerManager.mediaController
                val chapterLength = PlaybackState2.chapterList?.count ?: 0
                // Clamps the saved chapter into range: with 10 chapters, index 12 becomes 9; with
                // a null chapter list, length 0 gives -1, which the next check raises to 0.
                if (PlaybackState2.chapterIndex >= chapterLength)
                    PlaybackState2.chapterIndex = chapterLength - 1
                if (PlaybackState2.chapterIndex < 0)
                    PlaybackState2.chapterIndex = 0
                MediaControllerManager.startPlayback(
                    this@BlIFlySettingActivity,
                    it,
                    PlaybackState2.chapterIndex,
                    PlaybackState2.minPosition,
                    null
                )
            }
        }
        // Installing the app finishes step one: the install entry is disabled and the steps that
        // need the app are enabled.
        if (BlAdTaskUtils.isAppInstalled(this, "com.iflytek.vflynote")) {
            mViewBinding.iflyGoToMarket.isEnabled = false
            mViewBinding.iflyGoToMarketText.text = StringUtils.translate("已安装")
            mViewBinding.iflyGoToHomepage.isEnabled = true
            mViewBinding.iflyVoiceSetInApp.isEnabled = true
            mViewBinding.iflyVoiceSet.isEnabled = true

            // Text is cleared so that only the finished-step icon shows in the step badge.
            mViewBinding.iflyStep1.text = ""
            mViewBinding.iflyStep1.setTextColor(ColorResolver.getColor(this,R.color.general_color_white))
            mViewBinding.iflyStep1.setBackgroundResource(R.drawable.bl_icon_mission_finished)
            // Compares against the package read during this resume, so the switch step is shown as
            // done once the iFlytek engine is active.
            if (enginePackage == "com.iflytek.vflynote") {
                mViewBinding.iflyGoToSetText.text = StringUtils.translate("已切换")
                mViewBinding.iflyGoToSet.isEnabled = false
            } else {
                mViewBinding.iflyGoToSetText.text = StringUtils.translate("去切换")
                mViewBinding.iflyGoToSet.isEnabled = true
            }
        }else{
            mViewBinding.iflyGoToMarketText.text = StringUtils.translate("去安装")
            mViewBinding.iflyGoToSetText.text = StringUtils.translate("去切换")
            mViewBinding.iflyGoToMarket.isEnabled = true
            mViewBinding.iflyGoToHomepage.isEnabled = false
            // Without the app installed, every step except the install entry is disabled.
            mViewBinding.iflyGoToSet.isEnabled = false
            mViewBinding.iflyVoiceSetInApp.isEnabled = false
            mViewBinding.iflyVoiceSet.isEnabled = false
            // Replaces the translated label set a few lines above, so the go_to_install string
            // resource is the text that is shown.
            mViewBinding.iflyGoToMarketText.text = getString(R.string.go_to_install)
            mViewBinding.iflyStep1.text = "1"
            mViewBinding.iflyStep1.setTextColor(ColorResolver.getColor(this,R.color.day_color_text_primary))
            mViewBinding.iflyStep1.setBackgroundResource(R.drawable.bl_theme_shape_primary_color_100dp)
        }

    }
}
