/*
 * The reader menu's page-turn panel: the five slide modes and the click rules (which screen areas
 * turn the page; in the scroll mode, whether a tap scrolls). A pick is stored at once, the reading
 * screen gets the new slider and the panels that depend on the scroll mode are refreshed. Close
 * returns to the settings panel; exit closes the menu.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.i2
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.m_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.databinding.BlReaderSlideModeSettingLayoutBinding
import com.teltavik.reader.main.application.ReadingPreferences
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import reader.ui.ClickRuleAdapter
import reader.ui.SlideModeAdapter

class BlReadingSlideModeSettingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReadMenuHostAttachable {

    private val viewBinding = BlReaderSlideModeSettingLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var readMenuHost: ReadMenuHost? = null
    private val slideModeAdapter = SlideModeAdapter()

    init {
        viewBinding.rvSlideMode.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvSlideMode.adapter = slideModeAdapter
        viewBinding.rvClickRules.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        slideModeAdapter.listener = { mode ->
            val preferences = ReadingPreferences.getInstance()
            m_2.u(context, mode.value, "pref_reading_slider_mode")
            preferences.sliderModeCache = mode.value
            (context as? BlReadingNewActivity)?.let { it.slidingLayout.setSlider(preferences.createSliderStyle(it)) }
            i2(this, 21)(Unit)
            readMenuHost?.updateSliderScrollModeButton()
        }
        setClickRules()
        viewBinding.ivClose.setOnClickListener {
            (viewBinding.root.parent as? View)?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN }
            readMenuHost?.showSettingLayout()
        }
        viewBinding.tvExit.setOnClickListener { readMenuHost?.doCloseReadMenu(null) }
    }

    override fun attachReadMenuHost(host: ReadMenuHost) {
        readMenuHost = host
    }

    /** The scroll mode has its own rules (tap to scroll or not), so the list follows the mode. */
    private fun setClickRules() {
        val adapter = ClickRuleAdapter(ReadingPreferences.getInstance().isSliderScrollMode(context))
        adapter.slideModeListener = BlReadingSlideModeSettingLayoutInitData5 { _, _, vipMode, rule ->
            val preferences = ReadingPreferences.getInstance()
            if (vipMode) {
                preferences.clickScrollCache = rule.type == 4
                m_2.x(context, "PREF_SLIDER_CLICK_SCROLL_ENABLE", rule.type == 4)
            } else {
                preferences.clickRuleCache = rule.type
                m_2.u(context, rule.type, "pref_reading_click_rule")
            }
            adapter.notifyDataSetChanged()
        }
        viewBinding.rvClickRules.adapter = adapter
    }

    companion object {
        @JvmStatic
        fun onSlideModeChanged(layout: BlReadingSlideModeSettingLayout, unit: Unit) {
            layout.slideModeAdapter.notifyDataSetChanged()
            layout.setClickRules()
        }
    }
}
