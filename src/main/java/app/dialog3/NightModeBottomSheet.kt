/*
 * Styles the system bars for the current theme each time the sheet is shown. On the first show it
 * also subscribes to the app's night-mode LiveData, using the dialog as the lifecycle owner.
 * Dismiss removes that subscription and restyles the bars for the activity alone. The observing
 * flag keeps show and dismiss paired, so only one observer is added and the cleanup runs once.
 */
package app.dialog3

import android.app.Activity
import app.core.ThemeManager
import app.dispatch2.SwitchLambda
import app.flags.ToggleSource
import app.reading.menu.FunctionObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider

/**
 * Bottom sheet dialog whose system bars follow the day/night theme while it is shown.
 */
class NightModeBottomSheet(private val activity: Activity) : BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    /**
     * True from a show that registered the observer until the next dismiss. It stops repeated show
     * calls from stacking observers.
     */
    private var observing = false

    fun applyImmersionBar() {
        val isDayMode = !AppProvider.getThemeManager().isDayNightMode()
        f_2.s(activity, this)
            .p(isDayMode)
            .i(isDayMode)
            .h((CommonProvider.getThemeManager() as ThemeManager).getBarColor(false))
            .f()
    }

    override fun show() {
        applyImmersionBar()
        super.show()
        if (!observing) {
            AppProvider.getAppViewModel()?.mUpdateNightModeLiveData
                ?.observe(this, FunctionObserver(SwitchLambda(this, 7), 0))
            observing = true
        }
    }

    override fun dismiss() {
        if (observing) {
            observing = false
            AppProvider.getAppViewModel()?.mUpdateNightModeLiveData?.removeObservers(this)
            // This restyling passes only the activity and not the dialog, unlike
            // applyImmersionBar. It runs only when an observer was actually removed.
            val isDayMode = !AppProvider.getThemeManager().isDayNightMode()
            f_2.r(activity)
                .p(isDayMode)
                .i(isDayMode)
                .h(ToggleSource.readFlag(CommonProvider.getThemeManager()))
                .f()
        }
        super.dismiss()
    }
}
