/*
 * Gathers many unrelated one-method callbacks into one class, and the constant type picks the
 * branch wherever a method switches on it. create returns executors or registrar-built components,
 * and the extractor factories give media extractors or their constructors. apply turns session
 * events or crash reports into bytes or reads transport contexts from SQLite, and then settles a
 * crash report's enqueue task. Callbacks that do not switch ignore type. Since type is the only
 * state and never changes, calls need no order, an instance can be reused, and a type outside a
 * method's cases takes its else branch.
 */
package app.integration

import android.util.Log

import com.google.android.gms.tasks.OnFailureListener
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity

import dialog.DialogHandle as BaseDialogFragment
import dialog.ResultCallback as DialogResultListener

import java.lang.reflect.InvocationTargetException

import theme.ThemeManagerImpl

import themecolor.ThemeColors

// The type selects which behaviour each of the implemented callbacks performs.
class DispatchAdapter(@JvmField val type: Int) : OnFailureListener, DialogResultListener {

    constructor(o: Any?, type: Int) : this(type)

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    override fun onFailure(exception: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
    }

    /**
     * Both branches pass the inverse of the day/night flag to p and i, then a bar color to h, and
     * finish with f on what t returns for the dialog. Type 22 takes the color from AppProvider's
     * manager with true, and other types take it from ThemeColors.barColor. A theme manager that
     * is not a ThemeManagerImpl makes the cast throw.
     */
    override fun onResult(p0: BaseDialogFragment) {
        when (type) {
            22 -> {
                val currentReadingNewActivity = BlReadingNewActivity.currentState
                val themeManager = CommonProvider.getThemeManager() as ThemeManagerImpl
                val dayNightMode = themeManager.isDayNightMode()
                val t: com.gyf.immersionbar.f_2 = com.gyf.immersionbar.f_2 .t(p0)
                t.p(!dayNightMode)
                t.i(!dayNightMode)
                val themeManager1 = AppProvider.getThemeManager()
                t.h(themeManager1.getBarColor(true))
                t.f()
            }

            else -> {
                val themeManager3 = CommonProvider.getThemeManager() as ThemeManagerImpl
                val dayNightMode = themeManager3.isDayNightMode()
                val t2: com.gyf.immersionbar.f_2 = com.gyf.immersionbar.f_2 .t(p0)
                t2.p(!dayNightMode)
                t2.i(!dayNightMode)
                t2.h(ThemeColors.barColor(CommonProvider.getThemeManager()))
                t2.f()
            }
        }
    }
}
