/*
 * On each notify, reads whether day/night mode is on and passes the negated flag to two calls on
 * the helper obtained for the dialog. It then sets the bar colour from AppProvider's theme manager
 * and finishes with f.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import com.gyf.immersionbar.f_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import app.core.ThemeManager
import dialog.BaseBottomSheetFragment
import dialog.ChangeCallback

/**
 * 按当前主题设置对话框的状态栏与导航栏
 */
class DialogStatusBarCallback : ChangeCallback {
    override fun onNotify(dialogFragment: BaseBottomSheetFragment) {
        val dayNightMode: Boolean = (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()
        val immersionBar = f_2.t(dialogFragment)
        immersionBar.p(!dayNightMode)
        immersionBar.i(!dayNightMode)
        immersionBar.h(AppProvider.getThemeManager().getBarColor(true))
        immersionBar.f()
    }
}
