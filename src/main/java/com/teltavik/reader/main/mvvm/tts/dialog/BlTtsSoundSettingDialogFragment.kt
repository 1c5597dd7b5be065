/*
 * The audiobook's voice settings: the iFlytek guide, the system TTS settings, the engine
 * optimisation screen, and the Google engine's voice data. saveSoundSetting keeps the engine the
 * system now uses as the audiobook's engine.
 */
package com.teltavik.reader.main.mvvm.tts.dialog

import android.view.LayoutInflater
import android.view.View
import app.dispatch.ContentLoader
import app.media.TtsEngine
import com.teltavik.reader.databinding.BlDialogTtsSoundSettingBinding
import com.teltavik.reader.main.mvvm.read.widget.MultiActionFunction0
import dialog.BaseBottomSheetFragment

class BlTtsSoundSettingDialogFragment : BaseBottomSheetFragment() {

    var binding: BlDialogTtsSoundSettingBinding? = null

    override fun onCreateView(container: View): View? {
        val b = BlDialogTtsSoundSettingBinding.inflate(LayoutInflater.from(container.context))
        binding = b
        b.tvContent.text = app.tts.DimenUtils.getCurrentTtsPackage(container.context)
        b.ivClose.setOnClickListener { dismissSheet() }
        b.modifyVoiceIflySetting.setOnClickListener {
            com.therouter.router.b_2.g(com.therouter.router.b_2("/mibook/TtsIFlySettingActivity"), null, 3)
        }
        b.modifyVoiceSetting.setOnClickListener { app.tts.DimenUtils.openTtsSettingsPage(it.context) }
        b.replaceVoicePlugin.setOnClickListener {
            com.therouter.router.b_2.g(com.therouter.router.b_2("/mibook/TtsOptimizeActivity"), null, 3)
        }
        b.tvDownload.setOnClickListener {
            ContentLoader.load(it.context, getAppViewModel(), MultiActionFunction0(this, 4))
        }
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Keeps the system's current engine: Google's package maps to GOOGLE, any other to SYSTEM. */
    fun saveSoundSetting() {
        val context = context ?: return
        val engine = when (app.tts.DimenUtils.getCurrentTtsPackage(context)) {
            "com.google.android.tts" -> TtsEngine.GOOGLE
            else -> TtsEngine.SYSTEM
        }
        app.tts.DimenUtils.setTtsEngine(context, engine)
        binding?.tvContent?.text = app.tts.DimenUtils.getCurrentTtsPackage(context)
    }

    /** The engine is installed: fetch its voice data and close. */
    fun finishInstall() {
        val context = context ?: return
        app.tts.DimenUtils.installTtsData(context)
        dismissSheet()
    }
}
