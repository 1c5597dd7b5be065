/*
 * Screen that improves the audiobook's voice (route /mibook/TtsOptimizeActivity): its guide opens
 * the TTS guide page, and its Google engine entry switches to, installs or sets up the Google
 * speech engine (TtsOptimizeClickListener); a switch returns result 1001 to the caller.
 */
package com.teltavik.reader.main.mvvm.tts.activity

import android.os.Build
import android.os.Bundle
import app.audiobook.TtsOptimizeClickListener
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityTtsOptimizeBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel

class BlTtsOptimizeActivity : BlBaseMVVMActivity<BlActivityTtsOptimizeBinding, BlDefaultViewModel>() {

    companion object {
        /** The result this screen returns after switching the engine. */
        const val requestCode = 1001
    }

    /** The TTS guide page for this app and device brand. */
    val webUrl: Lazy<Any?> = lazy {
        "https://w.reader-guide.example/th/guide/tts/index.html?appid=${CommonProvider.getAppKey().appId}&ostype=0&brand=${Build.BRAND}"
    }

    override fun initialize(savedInstanceState: Bundle?) {
        mViewBinding.bdReading.setOnClickListener(TtsOptimizeClickListener(this, 0))
        mViewBinding.clGuide.setOnClickListener(TtsOptimizeClickListener(this, 1))
        mViewBinding.downloadGoogleTtsEngine.setOnClickListener(TtsOptimizeClickListener(this, 2))
    }

    fun exitOptimizePage() {
        if (!isFinishing) finish()
    }
}
