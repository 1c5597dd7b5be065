/*
 * Offers the Google speech engine when the audiobook needs it. Its download button (ClickDispatcher
 * kind 25) copies the VIP state into the audiobook view model and hands on to ContentLoader, which
 * calls startDownload; finishInstall installs the engine's voice data once it is there.
 */
package com.teltavik.reader.main.mvvm.tts.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.callbacks.ClickDispatcher
import app.dispatch.ContentLoader
import com.teltavik.reader.databinding.BlDialogDownloadTtsEngineBinding
import com.teltavik.reader.main.mvvm.tts.viewmodel.BlAudiobookViewModel
import dialog.BaseBottomSheetFragment

class BlDownloadTtsEngineDialogFragment : BaseBottomSheetFragment() {

    var binding: BlDialogDownloadTtsEngineBinding? = null

    /** The audiobook screen's view model, shared with its activity. */
    val audiobookViewModelLazy = lazy { ViewModelProvider(requireActivity())[BlAudiobookViewModel::class.java] }

    val appViewModelLazy = lazy { getAppViewModel() }

    fun getViewModel(): BlAudiobookViewModel = audiobookViewModelLazy.value

    override fun onCreateView(container: View): View? {
        val b = BlDialogDownloadTtsEngineBinding.inflate(LayoutInflater.from(container.context))
        binding = b
        b.tvDownload.setOnClickListener(ClickDispatcher(this, 25))
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Opens the engine's store page; the sheet closes once it is open. */
    fun startDownload() {
        val context = context ?: return
        ContentLoader.openEngineSetup(context, appViewModelLazy.value, null)
        dismissSheet()
    }

    /** The engine is installed: fetch its voice data and close. */
    fun finishInstall() {
        val context = context ?: return
        app.tts.DimenUtils.installTtsData(context)
        dismissSheet()
    }
}
