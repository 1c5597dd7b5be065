/*
 * Holds one class that plugs into many unrelated callback and factory interfaces, and picks its
 * behaviour from the integer kind passed at construction. The d method uses kind to set up crash
 * handling and upload crash-shield reports, to upload stored error reports, or to start the
 * periodic ANR reporter. create, onComplete, onPurchasesUpdated and onResult also branch on kind,
 * while the other overrides ignore it. The setup paths share process-wide state in CrashHandler,
 * FensaTix, AnrManager and Adapter, each guarded by its own lock so repeated calls do no setup
 * twice.
 */
package app.callback

import android.text.TextUtils
import android.util.Log

import androidx.appcompat.widget.y_2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.facebook.a0_2
import com.facebook.b0_2
import com.facebook.c0_2
import com.facebook.h0_2
import com.facebook.internal.k0_2
import com.facebook.internal.p_2
import com.facebook.internal.q_2
import com.facebook.internal.s_2
import com.facebook.u_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.gyf.immersionbar.f_2
import com.inmobi.media.x30
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.di.manager.PushManager
import com.teltavik.reader.libraries.admediation.impl.sdk.event.MessageSupplier
import com.vungle.ads.internal.util.n_2
import com.vungle.ads.internal.util.o_2

import app.adapter.RecordComparator
import app.anr.AnrManager
import app.anr.AnrReporter
import app.billing.SwitchFunction0
import app.bridge2.MultiHelper
import app.component.ComponentKey
import app.component.InstanceFactory
import app.condition.Evaluator
import app.core.AppStateManager
import app.core.ThemeManager
import app.crash.CrashHandler
import app.fensatix.FensaTix
import app.errorreport.ErrorReport
import app.event.Event
import app.event.EventSubscriber
import app.flags.ToggleSource
import app.function.ValueConsumer
import app.io.ReportFileFilter
import app.player.ResourceHolder
import app.proto.ProtoMessage
import com.facebook.GraphRequest as RequestFactory
import app.resource.Releasable
import app.shim.Adapter
import app.shim.Entry
import app.shim.EntryCollector
import app.sync.SyncResult
import app.transport.PayloadTransformer
import app.transport.ScheduleCallback
import app.ui.common.ImageLoader
import dialog.DialogHandle
import dialog.ResultCallback

import java.io.File
import java.io.InputStream
import java.io.ObjectInputStream
import java.util.concurrent.TimeUnit

import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * kind is fixed at construction and chooses the branch taken inside every override that checks it;
 * overrides that never read it act the same for every kind.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
) : InstanceFactory, ValueConsumer, PayloadTransformer, p_2, n_2, Evaluator,
    PurchasesUpdatedListener,
    ResultCallback, ScheduleCallback, SuccessContinuation<Any?, Any?>, OnCompleteListener<Any?>,
    HttpLoggingInterceptor.Logger, Releasable,
    EventSubscriber {

    /**
     * Does nothing when newTarget is false; kind 5 and kind 6 have their own branches and every
     * other kind starts ANR reporting.
     */
    override fun d(newTarget: Boolean) {
        when (kind) {
            // crash handler and crash shield reports
            5 -> if (newTarget) {
                // Checking and setting CrashHandler.instance inside this lock means two racing
                // calls cannot both install a handler; the second one only logs a warning.
                synchronized(CrashHandler.lock) {
                    if (h0_2.c()) {
                        MultiHelper.uploadCrashReports()
                    }
                    if (CrashHandler.instance != null) {
                        Log.w("k9.a", "Already enabled!")
                    } else {
                        // The handler in place before this call is handed to the new CrashHandler,
                        // which then becomes the default for all threads.
                        val originalHandler = Thread.getDefaultUncaughtExceptionHandler()
                        val handler = CrashHandler(originalHandler)
                        CrashHandler.instance = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                // The crash-shield upload and the FensaTix.enabled flag depend only on s_2.b
                // returning true for q_2.FensaTix.
                if (s_2.b(q_2.FensaTix)) {
                    com.facebook.appevents.cloudbridge.d_2.b = true
                    if (h0_2.c() && !k0_2.v()) {
                        val reportFiles: Array<File>
                        val reportDir = com.google.android.play.core.appupdate.c_2.e()
                        // A null report directory, or a null result from listFiles, leaves an
                        // empty array, so the loop below simply does not run.
                        reportFiles = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(ReportFileFilter(5)) ?: arrayOf()
                        }
                        val requests: MutableList<a0_2> = ArrayList()
                        for (reportFile in reportFiles) {
                            val report = com.facebook.appevents.internal.d_2.J(reportFile)
                            // Only valid reports become requests, and a report whose JSON cannot
                            // be built is dropped without stopping the others.
                            if (report.isValid()) {
                                val params = JSONObject()
                                try {
                                    params.put("crash_shield", report.toString())
                                    val requestFensaTix =
                                        RequestFactory.newPostRequest(
                                            null,
                                            String.format("%s/instruments", u_2.b()),
                                            params,
                                            com.facebook.c_2(report, 2)
                                        )
                                    requests.add(requestFensaTix)
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // All requests go out as one batch on the u_2.c() executor, and no batch
                        // is built when no report qualified.
                        if (requests.isNotEmpty()) {
                            val request = c0_2(requests)
                            com.facebook.internal.i.m(request)
                            b0_2(request).executeOnExecutor(u_2.c())
                        }
                    }
                    // Set whenever the q_2.FensaTix check passed, even if the upload conditions
                    // above were false and nothing was sent.
                    FensaTix.enabled = true
                }
                // The result of this check is not used here.
                s_2.b(q_2.ThreadCheck)
            }
            //error
            6 -> if (newTarget) {
                if (h0_2.c() && !k0_2.v()) {
                    val reportFiles: Array<File>
                    val reportDir = com.google.android.play.core.appupdate.c_2.e()

                    reportFiles = if (reportDir == null) arrayOf() else reportDir.listFiles(ReportFileFilter(6))
                    val errorReports: MutableList<ErrorReport> = java.util.ArrayList()
                    for (reportFile in reportFiles) {
                        val errorReport = ErrorReport()
                        errorReport.filename = reportFile.name
                        // The report is read back by file name, and a null result leaves timestamp
                        // and message unset.
                        val report = com.google.android.play.core.appupdate.c_2.m(errorReport.filename)
                        if (report != null) {
                            errorReport.timestamp = report.optLong("timestamp", 0)
                            errorReport.errorMessage = report.optString("error_message", null)
                        }
                        // A report with no error_message is skipped, because optString returns its
                        // null fallback when the key is missing.
                        if (errorReport.errorMessage != null && errorReport.timestamp != null) {
                            errorReports.add(errorReport)
                        }
                    }

                    // Keep at most 1000 error reports
                    errorReports.sortWith(RecordComparator(17))
                    val errorReportsJSONArray = JSONArray()
                    var i = 0
                    // After sorting, only the first 1000 entries are sent; with 1500 reports,
                    // indices 0 to 999 are kept and the rest are left out.
                    while (i < errorReports.size && i < 1000) {
                        errorReportsJSONArray.put(errorReports[i])
                        i += 1
                    }
                    // The kept reports are sent under the key "error_reports", and the full list
                    // is handed to the c_2 callback built with 3.
                    com.google.android.play.core.appupdate.c_2.n(
                        "error_reports",
                        errorReportsJSONArray,
                        com.facebook.c_2(errorReports, 3)
                    )
                }
            }
            //anr
            else -> {
                if (newTarget) {
                    // getAndSet(true) lets only the first call go on; every later call sees true
                    // and skips. The flag stays true even if scheduling below fails.
                    synchronized(AnrManager::class.java) {
                        if (!FensaTix.isCrashed(AnrManager::class.java)) {
                            try {
                                if (!AnrManager.enabled.getAndSet(true)) {
                                    if (h0_2.c()) {
                                        AnrManager.sendPendingReports()
                                    }
                                    // Leaves the synchronized block early, so no schedule starts
                                    // while AnrReporter is marked as crashed.
                                    if (FensaTix.isCrashed(AnrReporter::class.java)) return@synchronized
                                    try {
                                        // Runs reportCache at once and then again 500 ms after
                                        // each run ends; a failure here is recorded against
                                        // AnrReporter, not AnrManager.
                                        AnrReporter.scheduler.scheduleWithFixedDelay(
                                            AnrReporter.reportCache,
                                            0L,
                                            500L,
                                            TimeUnit.MILLISECONDS
                                        )
                                    } catch (t: Throwable) {
                                        FensaTix.recordCrash(AnrReporter::class.java, t)
                                    }
                                }
                            } catch (t: Throwable) {
                                FensaTix.recordCrash(AnrManager::class.java, t)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Throws if value is null or not a ResourceHolder, since the cast is unchecked.
     */
    override fun accept(value: Any?) {
        (value as ResourceHolder).resource.release()
    }

    /**
     * Turns the message into its byte form; any other input type makes the cast throw.
     */
    override fun apply(value: Any?): Any {
        return (value as ProtoMessage).toByteArray()
    }

    override fun a(stream: InputStream?): ObjectInputStream {
        return o_2.a(stream)
    }

    override fun onError(e: Exception?) {
    }

    /**
     * Kinds 0, 1 and 14 pass the container to a registrar; every other kind builds an
     * EntryCollector from all Entry components plus the shared Adapter, and throws on a null
     * container.
     */
    override fun create(container: y_2?): Any? {
        return when (kind) {
            0 -> TransportRegistrar.b(container)
            1 -> TransportRegistrar.a(container)
            14 -> AbtRegistrar.a(container)
            else -> {
                val entries = container!!.m(ComponentKey.of(Entry::class.java))
                // lazily create the shared adapter (double-checked locking)
                var adapter = Adapter.instance
                if (adapter == null) {
                    synchronized(Adapter::class.java) {
                        // Reading the field again inside the lock stops a thread that lost the
                        // race from building a second Adapter.
                        adapter = Adapter.instance
                        if (adapter == null) {
                            adapter = Adapter(0)
                            Adapter.instance = adapter
                        }
                    }
                }
                EntryCollector(entries, adapter)
            }
        }
    }

    override fun onEvent(event: Event?) {
    }

    /**
     * Always returns false, whatever the five arguments are.
     */
    override fun evaluate(i0: Int, i1: Int, i2: Int, i3: Int, i4: Int): Boolean {
        return false
    }

    /**
     * Always gives a task already finished with a null result, whatever the input task was.
     */
    override fun then(task: Any?): Task<Any?> {
        val snapshotsInSyncNoLongerPending = task as SyncResult?
        return Tasks.forResult(null)
    }

    /**
     * Kind 23 handles a push registration result; every other kind calls
     * getAndSetFlag("FIVE_STAR_RATE") and ignores its return value.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            23 -> {
                // The message comes through a supplier and is invoked only when ImageLoader.debug
                // is true, so nothing is built when debug is off.
                if (!task.isSuccessful) {
                    val taskSelector = SwitchFunction0(task, 24)
                    if (ImageLoader.debug) {
                        Log.d("ooo", (taskSelector.invoke() as String?) ?: "")
                    }
                } else {
                    val regId = task.getResult() as String?
                    val taskSelector = MessageSupplier(regId, 25)
                    if (ImageLoader.debug) {
                        Log.d("ooo", (taskSelector.invoke() as String?) ?: "")
                    }
                    // TextUtils.isEmpty is true for null as well, so the !! below only ever sees a
                    // non-empty id.
                    if (!TextUtils.isEmpty(regId)) {
                        val pushManager: PushManager = AppProvider.getPushManager()
                        pushManager.setRegid("GOOGLE", regId!!)
                    }
                }
            }
            else -> (CommonProvider.getAppStateManager() as AppStateManager).getAndSetFlag(
                "FIVE_STAR_RATE"
            )
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (kind) {
            // Kind 17 passes the result and purchases to x30.a; every other kind passes them to
            // x30.b.
            17 -> x30.a(result, purchases)
            else -> x30.b(result, purchases)
        }
    }

    /**
     * Every branch runs the same steps: it reads the day/night mode, passes its negation to p and
     * i, and passes ToggleSource.readFlag to h on the object from f_2.t(result). For example, mode
     * true gives p(false) and i(false).
     */
    override fun onResult(result: DialogHandle) {
        when (kind) {
            19 -> {
                (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode().also {
                    val bar = f_2.t(result)
                    bar.p(!it)
                    bar.i(!it)
                    bar.h(ToggleSource.readFlag(CommonProvider.getThemeManager()))
                    // f runs only after p, i and h have all been set.
                    bar.f()
                }
            }
            // Kind 20 repeats the kind 19 steps exactly.
            20 -> {
                (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode().also {
                    val bar = f_2.t(result)
                    bar.p(!it)
                    bar.i(!it)
                    bar.h(ToggleSource.readFlag(CommonProvider.getThemeManager()))
                    bar.f()
                }
            }
            // Kind 27 repeats the same steps.
            27 -> {
                (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode().also {
                    val bar = f_2.t(result)
                    bar.p(!it)
                    bar.i(!it)
                    bar.h(ToggleSource.readFlag(CommonProvider.getThemeManager()))
                    bar.f()
                }
            }
            else -> {
                (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode().also {
                    val bar = f_2.t(result)
                    bar.p(!it)
                    bar.i(!it)
                    bar.h(ToggleSource.readFlag(CommonProvider.getThemeManager()))
                    bar.f()
                }
            }
        }
    }

    /**
     * Splits the message into pieces of at most 3000 characters, each logged on its own line. A
     * 7000-character message gives pieces of 3000, 3000 and 1000, and an empty message logs
     * nothing.
     */
    override fun log(message: String) {
        val limit = 3000
        var offset = 0
        while (offset < message.length) {
            val segmentLength = minOf(limit, message.length - offset)
            val segment = message.substring(offset, offset + segmentLength)
            Log.d("BlRetrofitManager", segment)
            // Moving forward by the actual piece length makes the last, shorter piece end the loop
            // at exactly message.length.
            offset += segmentLength
        }
    }

    /**
     * Releasing does nothing and holds no state, so calling it more than once has no effect.
     */
    override fun release() {
    }

}
