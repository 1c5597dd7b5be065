/*
 * What the reader menu offers to its panels: each panel asks the host to open another panel,
 * close the menu or refresh a shared control (BlReadMenu is the host).
 */
package com.teltavik.reader.main.mvvm.read.widget

interface ReadMenuHost {
    fun closeCustomBackgroundEditorLayout()
    fun doCloseReadMenu(onMenuOutEnd: (() -> Unit)?)
    fun showDayNightLayout()
    fun showDayNightSettingLayout(from: Int?)
    fun showDirectoryLayout()
    fun showLineSpaceSettingLayout()
    fun showMinimalistModeLayout()
    fun showMoreSettingLayout()
    fun showSettingLayout()
    fun showSlideModeSettingLayout()
    fun showTypeFaceLayout()
    fun showTypeFaceSettingLayout()
    fun showVipThemeLayout(from: Int?)
    fun updateBrightnessViewStatus()
    fun updateSliderScrollModeButton()
    fun showCustomBackgroundEditorLayout(isCustomNightTheme: Boolean)
}
