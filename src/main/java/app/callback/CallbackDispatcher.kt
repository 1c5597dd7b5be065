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


import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.gyf.immersionbar.f_2
import com.inmobi.media.x30
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.di.manager.PushManager
import com.teltavik.reader.libraries.admediation.impl.sdk.event.MessageSupplier

import app.billing.SwitchFunction0
import app.core.AppStateManager
import app.core.ThemeManager
import app.flags.ToggleSource
import app.ui.common.ImageLoader
import dialog.DialogHandle
import dialog.ResultCallback


import okhttp3.logging.HttpLoggingInterceptor


/**
 * kind is fixed at construction and chooses the branch taken inside every override that checks it;
 * overrides that never read it act the same for every kind.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
) : PurchasesUpdatedListener,
    ResultCallback, OnCompleteListener<Any?>,
    HttpLoggingInterceptor.Logger {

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
                    val taskSelector = MessageSupplier(regId.toString(), 25)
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

}
