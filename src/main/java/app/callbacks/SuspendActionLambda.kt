/*
 * Runs one of many small suspend actions, chosen by an integer case index fixed when the object is
 * built, using up to two captured values and an optional receiver passed to invoke. Most cases
 * take a CoroutineScope as the receiver and start one or more prebuilt suspend lambdas in it
 * through launchBlock. The other cases update fragments, dialogs and view models directly,
 * evaluate preference or key conditions, or add to reading-time statistics. The cases whose bodies
 * need classes that exist nowhere (the book mall's paging case 28 among them) wait in pending/, so
 * their indices run the else branch.
 */
package app.callbacks

import android.util.Log
import androidx.compose.material3.y7_2
import androidx.compose.runtime.j2
import androidx.fragment.app.FragmentActivity
import app.ui.loading.LoadingTipState
import app.ralbera.recharge.RalbeRaRechargeCallback
import app.ralbera.recharge.RalbeRaRechargeFragment
import app.ui.listener.ProductAdapter
import app.popup.PopupData
import com.teltavik.reader.main.application.ReadingReporter
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageListFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.TalvetixCollector
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageCollector
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageCollectorLambda
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFlowCollector
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BlReadingRecordFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.ReadingRecordSyncCoroutine
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlMissionCenterViewModel
import com.teltavik.reader.main.mvvm.local.fragment.BlPhoneScanFragment
import com.teltavik.reader.main.mvvm.local.fragment.ScanActionCollector
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import helper.ActivityHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import popup.BlPopupFrequencyManager
import popup.PopupFrequencyMessage
import popup.PopupType
import time.TimeUtils
import tracker.ReadingTimeTracker
import utils.LogUtils
import utils.ToastUtils

/**
 * Holds a case index and two captured values; which of them is used as the working object depends
 * on the case, as chosen at the top of invoke.
 */
class SuspendActionLambda(
    private val caseIndex: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) : suspend (Any?) -> Any? {
    /**
     * Used when only one value is captured; firstArg stays null, so the case must be one that
     * reads the receiver.
     */
    constructor(caseIndex: Int, secondArg: Any?) : this(caseIndex, null, secondArg)

    /** The forms callers use: captured values, an unused continuation slot, then the case index. */
    constructor(secondArg: Any?, continuation: Nothing?, caseIndex: Int) : this(caseIndex, null, secondArg)

    constructor(firstArg: Any?, secondArg: Any?, continuation: Nothing?, caseIndex: Int) : this(caseIndex, firstArg, secondArg)

    /**
     * Returns Unit; a wrong argument type ends in a ClassCastException from the casts.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(receiver: Any?): Any? {
        // Lambdas built with two captured values ignore the receiver; the others run on it.
        val first = when (caseIndex) {
            // For example, case 7 reads its product list from firstArg, while case 24 reads its
            // error result from the receiver; case 28 and every index outside 0..27 also use
            // firstArg.
            3, 7, 21, 22, 25 -> firstArg
            in 0..27 -> receiver
            else -> firstArg
        }
        return when (caseIndex) {
            // The scope is the receiver; the captured value is passed on to the launched lambda,
            // with variant 0.
            0 -> {
                (first as CoroutineScope).launchBlock(ReaderCoroutineLambda(secondArg, null, 0))
                Unit
            }
            6 -> {
                throw NullPointerException()
            }
            7 -> {
                val fragment = secondArg as RalbeRaRechargeFragment
                val productDetails = first as List<Nothing>
                // An empty list, or a product list that is still empty after assignment, ends in
                // the empty state instead of the product grid.
                if (productDetails.isNotEmpty()) {
                    fragment.mViewModel.assignProductDetailsToRalbeRaProduct(productDetails)
                    if (fragment.mViewModel.ralbeRaProductList.isNullOrEmpty()) {
                        fragment.showEmptyState()
                    } else {
                        fragment.mViewBinding.ralbeRaComboLoadingTip.setLoadingTip(LoadingTipState.Finish)
                        // The first product is selected before the adapter is created, so the list
                        // opens with a selection.
                        fragment.mViewModel.ralbeRaProductList?.get(0)
                            ?.let { product -> fragment.selectProduct(product) }
                        // A fresh adapter replaces any earlier one on every call; the `!!` relies
                        // on the isNullOrEmpty check just above.
                        fragment.productAdapter = ProductAdapter(
                            fragment.mViewModel.ralbeRaProductList!!,
                            fragment.mViewModel,
                            RalbeRaRechargeCallback(fragment, 12)
                        )
                        fragment.mViewBinding.ralbeRaComboRecyclerView.adapter = fragment.productAdapter
                        // paymentMethodAdapter is a separate adapter from productAdapter and is
                        // only notified when it is non-null.
                        fragment.paymentMethodAdapter?.notifyDataSetChanged()
                    }
                } else {
                    fragment.showEmptyState()
                }
                Unit
            }
            11 -> {
                val scope = first as CoroutineScope
                scope.launchBlock(ReaderCoroutineLambda(secondArg, null, 7))
                scope.launchBlock(y7_2(secondArg, null, 3))
                Unit
            }
            13 -> {
                val scope = first as CoroutineScope
                val fragment = secondArg as HomepageFragment
                // The two fragment-level collectors always start; the three view-model ones start
                // only when a view model is present.
                scope.launch { HomepageFlowCollector(fragment, 0).execute() }
                scope.launch { HomepageFlowCollector(fragment, 1).execute() }
                fragment.homepageViewModel.value?.let { viewModel ->
                    scope.launch(block = HomepageCollectorLambda(viewModel, fragment, 0))
                    scope.launch(block = HomepageCollectorLambda(viewModel, fragment, 1))
                    scope.launch(block = HomepageCollectorLambda(viewModel, fragment, 2))
                }
                Unit
            }
            14 -> {
                (first as CoroutineScope).launchBlock(ReaderCoroutineLambda(secondArg, null, 9))
                Unit
            }
            16 -> {
                (first as CoroutineScope).launch { ReadingRecordSyncCoroutine(secondArg as BlReadingRecordFragment, 1).run() }
                Unit
            }
            17 -> {
                val scope = first as CoroutineScope
                val fragment = secondArg as HomepageListFragment
                scope.launch { TalvetixCollector(fragment, 0).collect() }
                scope.launch { TalvetixCollector(fragment, 1).collect() }

                // Same shape as case 13, but the view model comes from getHomepageViewModel()
                // instead of homepageViewModel.value.
                fragment.getHomepageViewModel()?.let { viewModel ->
                    scope.launch { HomepageCollector(viewModel, fragment, 0).collect() }
                    scope.launch { HomepageCollector(viewModel, fragment, 1).collect() }
                    scope.launch { HomepageCollector(viewModel, fragment, 2).collect() }
                }
                Unit
            }
            18 -> {
                val scope = first as CoroutineScope
                scope.launch { ScanActionCollector(0, secondArg as BlPhoneScanFragment).collectScanAction() }
                scope.launch { ScanActionCollector(1, secondArg as BlPhoneScanFragment).collectScanAction() }
                Unit
            }
            19 -> {
                val scope = first as CoroutineScope
                scope.launchBlock(ReaderCoroutineLambda(secondArg, null, 14))
                scope.launchBlock(y7_2(secondArg, null, 4))
                Unit
            }
            20 -> {
                val scope = first as CoroutineScope
                scope.launchBlock(ReaderCoroutineLambda(secondArg, null, 15))
                scope.launchBlock(y7_2(secondArg, null, 5))
                Unit
            }
            23 -> {
                (secondArg as BlMissionCenterViewModel)._mCheckInErrorLiveData.postValue(first as BlErrorResult)
                Unit
            }
            24 -> {
                // Shows a toast whose text is a fixed prefix followed by the error message.
                ToastUtils.show(secondArg as FragmentActivity, "解锁失败:${(first as BlErrorResult).errorMsg}")
                Unit
            }
            25 -> {
                val viewModel = first as BlReadingViewModel
                // Seconds since the last scroll, clamped to 0..25; for example, 12 400 ms gives
                // 12, 40 s gives 25, and a clock moving backwards gives 0.
                val duration =
                    ((TimeUtils.currentTimeMillis() - viewModel.lastScrollTime).toInt() / 1000).coerceIn(0, 25)
                // The timestamp is reset even when the duration is 0, so a zero-length interval is
                // dropped and not carried into the next call.
                viewModel.lastScrollTime = TimeUtils.currentTimeMillis()
                if (duration > 0) {

                    ReadingReporter.report(
                        6,
                        viewModel.sourceName,
                        viewModel.sourceId,
                        viewModel.recommendId,
                        duration,
                        viewModel.chapterIndex,
                        "",
                        viewModel.record?.isFirstRead() == true
                    )

                    val activity = secondArg as FragmentActivity
                    if (duration > 0) {
                        // Each popup type's record gets the same duration added; the log message
                        // is built only in debug builds.
                        for (type in PopupType.entries) {
                            val record = BlPopupFrequencyManager.getRecord(activity, type)
                            record.readingSeconds += duration
                            val message = PopupFrequencyMessage(type, duration, record)
                            if (LogUtils.isDebug) {
                                Log.d("BlPopupFrequencyManager", message.invoke() as String? ?: "")
                            }
                        }
                    }

                    // Both counters are advanced by the same clamped duration before the tracker
                    // reads totalSeconds.
                    viewModel.updateProcessSeconds(viewModel.processSeconds + duration)
                    viewModel.totalSeconds = viewModel.totalSeconds + duration
                    ReadingTimeTracker.getInstance().also { tracker ->
                        val totalSeconds = viewModel.totalSeconds
                        var inactiveDuration = 0
                        if (tracker.isActive()) {
                            // Seconds in the current session that the tracker has not yet counted:
                            // total minus accumulated minus offset.
                            val sessionActiveDuration =
                                totalSeconds - tracker.getAccumulatedSeconds() - tracker.offsetSeconds
                            // Only a gap of 60..119 seconds leads to a step; a gap of 0..59 waits
                            // for more time, and a negative gap or one of 120 or more resets the
                            // offset.
                            if (sessionActiveDuration in 0..119) {
                                if (sessionActiveDuration >= 60) {
                                    // Worked example: accumulated 240 gives 300, which is not
                                    // above 300, so 300 becomes inactiveDuration; accumulated 300
                                    // gives 360, above 300 and not a multiple, so addMinute runs
                                    // instead.
                                    val currentAccumulatedActiveDuration = tracker.getAccumulatedSeconds() + 60
                                    if ((currentAccumulatedActiveDuration > 300) && (currentAccumulatedActiveDuration % 300 != 0)) {
                                        tracker.addMinute()
                                    } else if ((currentAccumulatedActiveDuration > 1800) && (currentAccumulatedActiveDuration % 1800 != 0)) {
                                        tracker.addMinute()
                                    } else {
                                        inactiveDuration = currentAccumulatedActiveDuration
                                    }
                                }
                            } else {
                                // Moving the offset makes the next gap start from zero, so a long
                                // idle stretch is never counted in one step.
                                tracker.offsetSeconds = totalSeconds - tracker.getAccumulatedSeconds()
                            }
                        }
                        if (inactiveDuration > 0) {
                            // Called only with the value set in the else branch above, which is a
                            // positive multiple of 300.
                            viewModel.getUserCommentCount(inactiveDuration)
                        }
                    }
                }
                Unit
            }
            26 -> {
                (secondArg as (Any?) -> Any?)(first)
                Unit
            }
            else -> {
                // Any index without a branch above, negative ones included, ends up here, with the captured
                // activity and AtomicBoolean passed to j2 variant 5.
                val activity = first as FragmentActivity
                ActivityHelper.runOnActivity(activity, j2(5, secondArg as AtomicBoolean, activity))
                Unit
            }
        }
    }
}

// Starts an already built suspend lambda object as a new coroutine of this scope.
@Suppress("UNCHECKED_CAST")
private fun CoroutineScope.launchBlock(block: Any): Job =
    launch(block = block as suspend CoroutineScope.() -> Unit)

// The popup record's running timer, under the name case 25 gives it.
private var PopupData.readingSeconds: Int
    get() = countSeconds
    set(value) {
        countSeconds = value
    }
