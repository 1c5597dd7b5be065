/*
 * The reader menu's theme panel: the day themes and the night themes as cards. Picking a theme
 * applies it, unless it is a VIP theme and the user is not VIP, in which case the membership page
 * opens (the VIP check stays). The close button returns to the panel that opened this one
 * (setFrom: 0 the settings panel, 1 the day/night panel).
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.theme2.ReaderTheme
import app.theme2.ThemeRegistry
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.databinding.BlReaderVipThemeLayoutBinding
import com.teltavik.reader.main.di.AppProvider
import reader.ui.ThemeListAdapter

class BlReaderVipThemeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReadMenuHostAttachable {

    private val viewBinding = BlReaderVipThemeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val dayAdapter = ThemeListAdapter()
    private val nightAdapter = ThemeListAdapter()
    private var readMenuHost: ReadMenuHost? = null
    private var from: Int? = null

    init {
        val listener = BlReaderVipThemeLayoutCreateThemeSelectListener1(this)
        dayAdapter.themeSelectListener = listener
        nightAdapter.themeSelectListener = listener
        viewBinding.dayThemeList.layoutManager = GridLayoutManager(context, 3)
        viewBinding.nightThemeList.layoutManager = GridLayoutManager(context, 3)
        viewBinding.dayThemeList.adapter = dayAdapter
        viewBinding.nightThemeList.adapter = nightAdapter
        viewBinding.closeImage.setOnClickListener { onVipThemeClick(this, it) }
        MultiActionFunction0(this, 0)()
    }

    override fun attachReadMenuHost(host: ReadMenuHost) {
        readMenuHost = host
    }

    /** Which panel opened this one, to return to on close. */
    fun setFrom(from: Int?) {
        this.from = from
    }

    /** Applies [theme], or asks for VIP when it is locked. */
    fun selectTheme(theme: ReaderTheme, locked: Boolean) {
        if (locked) {
            (context as? BlReadActivityCallback)?.onVipMemberClick("阅读主题")
            return
        }
        AppProvider.getThemeManager().applyTheme(theme, null) { onVipThemeChanged(this, Unit) }
        AppProvider.getAppViewModel()?.notifyDayNightMode()
    }

    private fun dismiss() {
        (viewBinding.root.parent as? View)?.let {
            it.tag = false
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN
        }
        if (from == 1) readMenuHost?.showDayNightLayout() else readMenuHost?.showSettingLayout()
    }

    companion object {
        @JvmStatic
        fun initialValue() = Unit

        @JvmStatic
        fun loadVipThemes(layout: BlReaderVipThemeLayout) {
            layout.dayAdapter.getDiffer().submitList(ThemeRegistry.getValidThemesByDarkMode(false))
            layout.nightAdapter.getDiffer().submitList(ThemeRegistry.getValidThemesByDarkMode(true))
        }

        /** The current theme changed: the cards redraw their selection. */
        @JvmStatic
        fun onVipThemeChanged(layout: BlReaderVipThemeLayout, unit: Unit) {
            layout.dayAdapter.notifyDataSetChanged()
            layout.nightAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onVipThemeClick(layout: BlReaderVipThemeLayout, v: View?) = layout.dismiss()

        /** Runs a theme action put off until the panel is ready. */
        @JvmStatic
        fun invokeThemeAction(layout: BlReaderVipThemeLayout?, action: (() -> Any?)?) {
            if (layout != null) action?.invoke()
        }
    }
}
