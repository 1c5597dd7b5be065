/*
 * The reader menu's font settings panel: importing font files from the device, using the reading
 * font across the whole app, and traditional Chinese text. Close returns to the font panel.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.util3.CompatUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.databinding.BlReaderTypefaceSettingLayoutBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.local.activity.BlTypefaceScanActivity

class BlReadingTypeFaceSettingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReadMenuHostAttachable {

    /**
     * Inflating with attachToParent true adds the panel's views straight into this FrameLayout, so
     * the binding's root is this view and its parent is the sheet's container.
     */
    private val viewBinding = BlReaderTypefaceSettingLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until attachReadMenuHost runs, so a close tap before that only hides the sheet.
     */
    private var readMenuHost: ReadMenuHost? = null

    init {
        viewBinding.fontImportLayout.setOnClickListener {
            context.startActivity(Intent(context, BlTypefaceScanActivity::class.java))
        }
        // Each switch gets its stored state before its listener is set, so filling it in does not
        // run the listener.
        viewBinding.globalFontSwitch.isChecked = AppProvider.getThemeManager().isGlobalCustomTypeface
        viewBinding.globalFontSwitch.setOnCheckedChangeListener(SwitchCheckedListener(2))
        viewBinding.traditionalChineseSwitch.isChecked = AppProvider.get_appStateManager().isTraditionalLocale
        // After the locale setting changes, the reader is told to lay out its text again, but only
        // when the context is a BlReadActivityCallback.
        viewBinding.traditionalChineseSwitch.setOnCheckedChangeListener { _, checked ->
            CompatUtils.applySetting(context, checked)
            (context as? BlReadActivityCallback)?.notifyFontSizeChanged()
        }
        viewBinding.closeImage.setOnClickListener {
            (viewBinding.root.parent as? View)?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN }
            // The sheet is hidden first, and then the host shows the font panel.
            readMenuHost?.showTypeFaceLayout()
        }
    }

    override fun attachReadMenuHost(host: ReadMenuHost) {
        readMenuHost = host
    }
}
