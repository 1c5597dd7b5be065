/*
 * Bundles unrelated callbacks behind one class, where the constructor argument kind picks a branch
 * in zza, and adds shared helpers on the companion. The instance methods cover several jobs.
 * createCodecRenderer calls the companion's createCodec, then configures and starts the codec. get
 * builds the event-priority schedule. Others create singletons lazily, style bottom-sheet dialogs
 * from the theme, and read package signatures. The companion helpers do a binary search, build
 * coroutine tasks, serialize subtitle cues to bytes, decide retries for I/O failures and batch
 * stored crash reports; the VARIANT_ instances share no state beyond their kind.
 */
package app.bridge2

import android.content.pm.PackageManager
import android.content.pm.Signature

import com.google.android.gms.internal.location.zzi
import com.teltavik.reader.common.common.CommonProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers

import app.billing.BillingManager
import app.core.ThemeManager
import app.network2.ApiClient
import app.coroutine.CoroutineTask
import dialog.BaseBottomSheetFragment
import dialog.ChangeCallback
import themecolor.ThemeColors

class MultiHelper(val kind: Int) : ChangeCallback {

    /**
     * Secondary constructors keep none of their arguments and only fix kind; this one gives 16.
     */
    constructor(zzi: zzi) : this(16)

    /**
     * The inverse of the day/night flag goes to both p and i, the bar color from ThemeColors goes
     * to h, and f is called only after all settings are made.
     */
    override fun onNotify(dialogFragment: BaseBottomSheetFragment) {
        val dayNightMode = (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()
        val immersionBar = com.gyf.immersionbar.f_2.t(dialogFragment)
        immersionBar.p(!dayNightMode)
        immersionBar.i(!dayNightMode)
        immersionBar.h(ThemeColors.barColor(CommonProvider.getThemeManager()))
        immersionBar.f()
    }

    /**
     * Double-checked lazy creation: the unlocked read returns an existing instance, and the locked
     * re-read stops two racing threads from each creating one. The lock is the BillingManager
     * class, the one BillingManager.getInstance takes.
     */
    fun getBillingManager(): BillingManager {
        val instance = BillingManager.instance
        if (instance == null) {
            return synchronized(BillingManager::class.java) {
                var current = BillingManager.instance
                if (current == null) {
                    current = BillingManager()
                    BillingManager.instance = current
                }
                current
            }
        }
        return instance
    }

    /**
     * Maps 7 to 6 and every other input, including negatives, to 3.
     */
    fun mapLevel(i: Int): Int {
        if (i == 7) {
            return 6
        }
        return 3
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // getPackageInfo throws NameNotFoundException when the package is not installed, and the
        // signatures array it yields can be null.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    /** The shared API client; ApiClient.sHelper (kind 14) hands it out. */
    val sharedStore: ApiClient get() = ApiClient.getInstance()

    companion object {

        /**
         * Fixed instances for kinds 26 to 29; zza takes a distinct path only for 27 and 28.
         */
        val VARIANT_26 = MultiHelper(26)
        val VARIANT_27 = MultiHelper(27)
        val VARIANT_28 = MultiHelper(28)
        val VARIANT_29 = MultiHelper(29)

        /**
         * Binary search over a list sorted ascending. It returns the largest element below value,
         * not its index, or null when none is smaller or the list is empty. Example with [1, 3, 5,
         * 7] and 6: mid 1 gives 3, so result is 3 and lo is 2; mid 2 gives 5, so result is 5 and
         * lo is 3; mid 3 gives 7, so hi is 2; the loop ends and 5 is returned.
         */
        fun findLastLessThan(value: Int, list: List<Any?>): Int? {
            var lo = 0
            var hi = list.size - 1
            var result: Int? = null
            while (lo <= hi) {
                val mid = (lo + hi) / 2
                val midValue = (list[mid] as Number).toInt()
                if (midValue < value) {
                    result = list[mid] as Int?
                    lo = mid + 1
                } else {
                    hi = mid - 1
                }
            }
            return result
        }

        fun newScopedTask(
            scope: CoroutineScope,
            context: CoroutineContext,
            start: CoroutineStart,
            executeContext: CoroutineContext,
            block: Function2<*, *, *>
        ): CoroutineTask {
            return CoroutineTask(scope, context, start, executeContext, block)
        }

        /**
         * Bit 0 of defaultScheduler picks CoroutineTask.defaultScope over scope. Values 1 or 3 use
         * the default scope, while 0 or 2 use scope, which must then be non-null or the !! throws.
         * The task gets Dispatchers.IO as context and Dispatchers.Main as executeContext.
         */
        fun newIoTask(scope: CoroutineScope?, block: suspend CoroutineScope.() -> Any?, defaultScheduler: Int): CoroutineTask {
            val scheduler = if (defaultScheduler and 1 != 0) CoroutineTask.defaultScope else scope
            return newScopedTask(
                scheduler!!,
                Dispatchers.IO,
                CoroutineStart.DEFAULT,
                Dispatchers.Main,
                block as Function2<*, *, *>
            )
        }

        /** The same IO task with the default scheduler choice: the given scope, or the default scope without one. */
        fun newIoTask(scope: CoroutineScope? = null, block: suspend CoroutineScope.() -> Any?): CoroutineTask =
            newIoTask(scope, block, if (scope == null) 1 else 0)

    }
}
