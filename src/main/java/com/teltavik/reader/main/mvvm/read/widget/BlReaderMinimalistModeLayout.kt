/*
 * The reader menu's minimalist-mode panel: switches that choose what the reading screen shows
 * around the text (the menu hint, the bonus entry, the bottom text tips, the progress/time/battery
 * line and the ad-free entry). Each switch writes its preference at once and the reading screen
 * lays its pages out again. Close returns to the settings panel.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.compose.runtime.i2
import com.facebook.appevents.m_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.databinding.BlReaderMinimalistModeLayoutBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BlReaderMinimalistModeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReadMenuHostAttachable {

    private val viewBinding = BlReaderMinimalistModeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var readMenuHost: ReadMenuHost? = null

    /** Each switch with the preference it stands for; all are on by default. */
    private val switches: List<Pair<CompoundButton, String>> = listOf(
        viewBinding.prefShowMenu to "pref_show_menu",
        viewBinding.prefShowBonus to "pref_show_bonus",
        viewBinding.prefShowBottomTextTips to "pref_show_bottom_text_tips",
        viewBinding.prefShowProgressTimePower to "pref_show_progress_time_power",
        viewBinding.prefShowAdFree to "pref_show_ad_free"
    )

    init {
        updateMinimalistModeButton()
        val changed = i2(this, 15)
        for ((switch, key) in switches) {
            switch.setOnCheckedChangeListener { _, checked ->
                m_2.x(context, key, checked)
                changed(checked)
            }
        }
        viewBinding.ivClose.setOnClickListener {
            (viewBinding.root.parent as? View)?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN }
            readMenuHost?.showSettingLayout()
        }
    }

    override fun attachReadMenuHost(host: ReadMenuHost) {
        readMenuHost = host
    }

    /** Sets every switch from its stored preference and the preview line's time. */
    fun updateMinimalistModeButton() {
        for ((switch, key) in switches) switch.isChecked = m_2.m(context, key, true)
        viewBinding.rbsTvTime.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
    }

    companion object {
        /** Lays the reading pages out again after a switch changed what they show. */
        @JvmStatic
        fun onMinimalistModeChanged(layout: BlReaderMinimalistModeLayout, checked: Boolean) {
            (layout.context as? BlReadActivityCallback)?.notifyFontSizeChanged()
        }
    }
}
