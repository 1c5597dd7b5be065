/*
 * Detects when this app's own process is reported as not responding and sends the main thread's
 * stack, serialized as a JSON array of frame strings, through d_2. reportAnrStacks is the single
 * entry point. lastStackTrace is shared across calls so the same stack is never sent twice in a
 * row, and FensaTix turns the method off once a crash has been recorded for this class.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import callbacks.ReportCache
import com.facebook.appevents.internal.d_2
import com.google.android.play.core.appupdate.c_2
import app.fensatix.FensaTix
import java.util.concurrent.Executors
import org.json.JSONArray

object AnrReporter {
    @JvmField
    val myUid = Process.myUid()

    @JvmField
    val scheduler = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var lastStackTrace = ""

    @JvmStatic
    fun reportAnrStacks(am: ActivityManager?) {
        val clz = AnrReporter::class.java
        if (FensaTix.isCrashed(clz)) {
            return
        }
        if (am == null) {
            return
        }
        try {
            val processes = am.processesInErrorState ?: return

            for (process in processes) {
                // Only not-responding entries with this app's uid count; crashes and other
                // processes' entries are skipped.
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && process.uid == myUid) {
                    val th = Looper.getMainLooper().thread
                    val stes = th.stackTrace

                    val array = JSONArray()
                    for (element in stes) {
                        array.put(element.toString())
                    }
                    val stackTrace: String = array.toString()
                    // The whole JSON string is compared, so a stack identical to the last one sent
                    // is dropped; lastStackTrace changes only when a report actually goes out.
                    if (stackTrace != lastStackTrace && c_2.i(th)) {
                        lastStackTrace = stackTrace
                        d_2.d(process.shortMsg, stackTrace).save()
                    }
                }
            }
        } catch (e: Throwable) {
            FensaTix.recordCrash(clz, e)
        }
    }

    @JvmField
    val reportCache =
        ReportCache(15)

}
