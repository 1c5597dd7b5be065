/*
 * Reacts to a switch toggle in one of two ways. It either delegates to the day/night layout, or it
 * sets one theme flag on the theme manager, persists it under its preference key and asks the app
 * view model to refresh day/night mode.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.widget.CompoundButton

import com.teltavik.reader.main.di.AppProvider

import app.theme2.ThemeRegistry

class SwitchCheckedListener(
    val caseIndex: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (caseIndex) {
            0 -> BlReadingDayNightSettingLayout.onNightThemeChanged(button, isChecked)
            1 -> {
                val themeManager = AppProvider.getThemeManager()
                themeManager.applyReaderNightTheme = isChecked
                com.facebook.appevents.m_2.x(themeManager.context, "pref_app_apply_reader_night_theme", isChecked)
                // This case also copies the flag into ThemeRegistry so both holders agree. The
                // refresh is skipped when there is no app view model.
                ThemeRegistry.applyReaderNightTheme = isChecked
                AppProvider.getAppViewModel()?.notifyDayNightMode(false)
            }
            else -> {
                val themeManager = AppProvider.getThemeManager()
                themeManager.useCustomTypeface = isChecked
                com.facebook.appevents.m_2.x(themeManager.context, "pref_global_use_custom_typeface", isChecked)
                AppProvider.getAppViewModel()?.notifyDayNightMode(false)
            }
        }
    }
}
