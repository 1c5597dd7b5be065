/*
 * The periodic ANR check (kind 15, scheduled every 500 ms by the ANR manager): hands the app's
 * ActivityManager to AnrReporter.reportAnrStacks, which sends a newly seen not-responding stack.
 */
package callbacks

import android.app.ActivityManager
import android.content.Context
import app.anr.AnrReporter
import com.teltavik.reader.common.common.CommonProvider

class ReportCache(@JvmField val kind: Int) : Runnable {
    override fun run() {
        val am = CommonProvider.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        AnrReporter.reportAnrStacks(am)
    }
}
