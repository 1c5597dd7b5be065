/*
 * The reader menu's custom background editor: the picked image in a preview, with a blur and a
 * transparency bar. Confirming saves the image as the day or night custom theme's background
 * (CustomTheme 10008 or 10009) with those settings and applies that theme; closing drops it.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import app.theme2.ThemeRegistry
import app.theme3.CustomTheme
import com.teltavik.reader.databinding.BlReaderBackgroundPickerLayoutBinding
import com.teltavik.reader.main.di.AppProvider

class BlReadingBackgroundEditorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReadMenuHostAttachable {

    private val viewBinding = BlReaderBackgroundPickerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var readMenuHost: ReadMenuHost? = null
    private var isNightTheme = false
    private var filepath: String? = null

    init {
        visibility = View.GONE
        viewBinding.sbBlur.max = 25
        viewBinding.sbTransparent.max = 255
        viewBinding.sbBlur.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) =
                viewBinding.previewView.setBlurRadius(progress)

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        viewBinding.sbTransparent.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) =
                viewBinding.previewView.setOverlayAlpha(progress)

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        viewBinding.ivClose.setOnClickListener { closeBackgroundEditor() }
        viewBinding.tvConfirm.setOnClickListener { confirm() }
    }

    override fun attachReadMenuHost(host: ReadMenuHost) {
        readMenuHost = host
    }

    fun showBackgroundEditor(isNightTheme: Boolean, filepath: String) {
        this.isNightTheme = isNightTheme
        this.filepath = filepath
        viewBinding.previewView.setImage(BitmapFactory.decodeFile(filepath))
        viewBinding.sbBlur.progress = 0
        viewBinding.sbTransparent.progress = 0
        visibility = View.VISIBLE
    }

    fun closeBackgroundEditor() {
        visibility = View.GONE
        viewBinding.previewView.setImage(null)
        filepath = null
    }

    private fun confirm() {
        val path = filepath ?: return closeBackgroundEditor()
        val bitmap = BitmapFactory.decodeFile(path) ?: return closeBackgroundEditor()
        val theme = ThemeRegistry.findTheme(if (isNightTheme) 10009 else 10008) as CustomTheme
        theme.setBlurRadius(viewBinding.sbBlur.progress)
        theme.setOverlayAlpha(viewBinding.sbTransparent.progress)
        theme.saveBackground(context, bitmap)
        AppProvider.getThemeManager().applyTheme(theme, null, null)
        AppProvider.getAppViewModel()?.notifyDayNightMode()
        closeBackgroundEditor()
    }
}
