/*
 * Runs one of many small suspend actions, chosen by an integer case index fixed when the object is
 * built, using up to two captured values and an optional receiver passed to invoke. Most cases
 * take a CoroutineScope as the receiver and start one or more prebuilt suspend lambdas in it
 * through launchBlock. The other cases update fragments, dialogs and view models directly,
 * evaluate preference or key conditions, or add to reading-time statistics. Case 28 pages the book
 * mall and reads and advances the view model's pageIndex on every call, so its calls must arrive
 * in page order.
 */
package app.callbacks

import adapters.BookCoinProductAdapter
import android.util.Log
import android.view.View
import androidx.compose.foundation.text.input.internal.selection.s_2
import androidx.compose.foundation.text.input.internal.z_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.r2_2
import androidx.compose.material3.s2
import androidx.compose.material3.y7_2
import androidx.compose.runtime.e3_2
import androidx.compose.runtime.j2
import androidx.compose.runtime.j3_2
import androidx.datastore.core.i1_2
import androidx.fragment.app.FragmentActivity
import com.facebook.appevents.m_2
import com.google.android.gms.internal.ads.zzgdm
import com.google.android.gms.internal.ads.zzgdo
import com.google.android.gms.internal.ads.zzgdp
import com.google.android.gms.internal.ads.zzijz
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlFragmentTalveTixNewBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.application.ReadingReporter
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWTalveTix
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.FeedFragmentLambda
import com.teltavik.reader.main.mvvm.homepage.fragment.FeedViewModelLambda
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageEntryFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFeedFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageListFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageMainFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.ListFragmentLambda
import com.teltavik.reader.main.mvvm.homepage.fragment.ListViewModelLambda
import com.teltavik.reader.main.mvvm.homepage.fragment.ReadingRecordLambda
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlMissionCenterViewModel
import com.teltavik.reader.main.mvvm.local.fragment.PhoneScanLambda
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import com.teltavik.reader.main.mvvm.tts.dialog.BlDownloadTtsEngineDialogFragment
import com.teltavik.reader.main.mvvm.tts.dialog.BlTtsSoundSettingDialogFragment
import helper.ActivityHelper
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loading.LoadingTipState
import mall.BookMallFragment
import mall.BookMallLambda
import popup.BlPopupFrequencyManager
import popup.PopupFrequencyMessage
import popup.PopupType
import preference.PreferenceManagerImpl
import app.ralbera.recharge.RalbeRaRechargeFragment
import recharge.RechargeFragmentAction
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
) {
    /**
     * Used when only one value is captured; firstArg stays null, so the case must be one that
     * reads the receiver.
     */
    constructor(caseIndex: Int, secondArg: Any?) : this(caseIndex, null, secondArg)

    /**
     * Returns Unit for most cases, a Boolean for cases 1, 4 and 5, and the built object for cases
     * 8 and 9; a wrong argument type ends in a ClassCastException from the casts.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiver: Any?): Any? {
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
            1 -> {
                val scope = first as CoroutineScope
                val holder = secondArg as z_2
                // Taking the old Job out with getAndSet(null) empties the slot, so the
                // compareAndSet loop below can store the new job; the old job is handed to the
                // launched lambda.
                val previous = (holder.a as AtomicReference<Any?>).getAndSet(null) as Job?
                val reference = holder.a as AtomicReference<Any?>
                val job = scope.launchBlock(
                    androidx.compose.foundation.text.input.internal.a_2(previous, holder, null, 3)
                )
                var stored = true
                // Retries only while the slot is still null; if another caller stored a value
                // first, the result is false and that value is kept, so the returned Boolean tells
                // whether this job was stored.
                while (!reference.compareAndSet(null, job)) {
                    if (reference.get() != null) {
                        stored = false
                        break
                    }
                }
                stored
            }
            2 -> {
                val scope = first as CoroutineScope
                // Starts two coroutines over the same captured value, variants 0 and 1, which run
                // concurrently in the scope.
                scope.launchBlock(s_2(secondArg, null, 0))
                scope.launchBlock(s_2(secondArg, null, 1))
            }
            3 -> {
                val state = first as r2_2
                // The three fields of the target are written only when the state value equals
                // s2.Closed; in any other state nothing changes.
                if (((state.a.g as j3_2).value as s2) == s2.Closed) {
                    val target = secondArg as p2_2
                    (target.a as j3_2).value = true
                    (target.b as e3_2).g(0.0f)
                    (target.c as e3_2).g(0.0f)
                }
                Unit
            }
            4 -> {
                val current = first as i1_2<*>
                // True only when the current value is an androidx.datastore.core.e_2 whose a is
                // not greater than the other value's a; any other type gives false.
                current is androidx.datastore.core.e_2 && current.a <= (secondArg as i1_2<*>).a
            }
            5 -> {
                val preferences = first as androidx.datastore.preferences.core.b_2
                val preferenceKeys = preferences.a().keys.map { it.a }
                val keys = secondArg as Set<*>
                // Reference identity with j_2.a, not equality, decides the shortcut that always
                // yields true.
                if (keys !== androidx.datastore.preferences.j_2.a) {
                    // True when at least one requested key is missing from the names collected
                    // from the stored keys; an empty key set gives false.
                    keys.any { !preferenceKeys.contains(it as String) }
                } else {
                    true
                }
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
                        fragment.mViewBinding.loadingTip.setLoadingTip(LoadingTipState.Finish)
                        // The first product is selected before the adapter is created, so the list
                        // opens with a selection.
                        fragment.mViewModel.ralbeRaProductList?.get(0)
                            ?.let { product -> fragment.selectProduct(product) }
                        // A fresh adapter replaces any earlier one on every call; the `!!` relies
                        // on the isNullOrEmpty check just above.
                        fragment.productAdapter = BookCoinProductAdapter(
                            fragment.mViewModel.ralbeRaProductList!!,
                            fragment.mViewModel,
                            RechargeFragmentAction(fragment, 12)
                        )
                        fragment.mViewBinding.recyclerView.adapter = fragment.productAdapter
                        // listAdapter is a separate adapter from productAdapter and is only
                        // notified when it is non-null.
                        fragment.listAdapter?.notifyDataSetChanged()
                    }
                } else {
                    fragment.showEmptyState()
                }
                Unit
            }
            8 -> {
                val builder = (first as zzgdp).w() as zzgdo
                zzijz(Collections.unmodifiableMap((builder.b as zzgdp).F()))
                val key = secondArg as String
                // A null query key throws here, before any change is made to the builder.
                Objects.requireNonNull(key)
                builder.n()
                (builder.b as zzgdp).J().remove(key)
                builder.p() as zzgdp
            }
            9 -> {
                val builder = (first as zzgdp).w() as zzgdo
                zzijz(Collections.unmodifiableMap((builder.b as zzgdp).F()))
                val data = secondArg as zzgdm
                val queryId = data.I()
                // The put is keyed by data.I(), so an entry already stored under the same id is
                // replaced, not duplicated.
                Objects.requireNonNull(queryId)
                builder.n()
                (builder.b as zzgdp).J().put(queryId, data)
                builder.p() as zzgdp
            }
            10 -> {
                val scope = first as CoroutineScope
                // Cases 10, 11, 19 and 20 share one pattern: one ReaderCoroutineLambda and one
                // y7_2 over the same captured value, each case with its own pair of variant
                // numbers.
                scope.launchBlock(ReaderCoroutineLambda(secondArg, null, 6))
                scope.launchBlock(y7_2(secondArg, null, 2))
                Unit
            }
            11 -> {
                val scope = first as CoroutineScope
                scope.launchBlock(ReaderCoroutineLambda(secondArg, null, 7))
                scope.launchBlock(y7_2(secondArg, null, 3))
                Unit
            }
            12 -> {
                val scope = first as CoroutineScope
                val fragment = secondArg as HomepageMainFragment
                // Nothing is launched when the homepage view model has no value yet.
                fragment.homepageViewModel.value?.let { viewModel ->
                    scope.launchBlock(androidx.compose.foundation.a_2(viewModel, fragment, null, 20))
                }
                Unit
            }
            13 -> {
                val scope = first as CoroutineScope
                val fragment = secondArg as HomepageFeedFragment
                // The two fragment-level collectors always start; the three view-model ones start
                // only when a view model is present.
                scope.launchBlock(FeedFragmentLambda(fragment, null, 0))
                scope.launchBlock(FeedFragmentLambda(fragment, null, 1))
                fragment.homepageViewModel.value?.let { viewModel ->
                    scope.launchBlock(FeedViewModelLambda(viewModel, fragment, null, 0))
                    scope.launchBlock(FeedViewModelLambda(viewModel, fragment, null, 1))
                    scope.launchBlock(FeedViewModelLambda(viewModel, fragment, null, 2))
                }
                Unit
            }
            14 -> {
                (first as CoroutineScope).launchBlock(ReaderCoroutineLambda(secondArg, null, 9))
                Unit
            }
            15 -> {
                val scope = first as CoroutineScope
                val fragment = secondArg as HomepageEntryFragment
                fragment.homepageViewModel.value?.let { viewModel ->
                    scope.launchBlock(androidx.compose.foundation.a_2(viewModel, fragment, null, 21))
                }
                // Unlike the view-model launch above, this coroutine starts even when the view
                // model is absent.
                scope.launchBlock(ReaderCoroutineLambda(fragment, null, 10))
                Unit
            }
            16 -> {
                (first as CoroutineScope).launchBlock(ReadingRecordLambda(secondArg, null, 1))
                Unit
            }
            17 -> {
                val scope = first as CoroutineScope
                val fragment = secondArg as HomepageListFragment
                scope.launchBlock(ListFragmentLambda(fragment, null, 0))
                scope.launchBlock(ListFragmentLambda(fragment, null, 1))

                // Same shape as case 13, but the view model comes from getHomepageViewModel()
                // instead of homepageViewModel.value.
                fragment.getHomepageViewModel()?.let { viewModel ->
                    scope.launchBlock(ListViewModelLambda(viewModel, fragment, null, 0))
                    scope.launchBlock(ListViewModelLambda(viewModel, fragment, null, 1))
                    scope.launchBlock(ListViewModelLambda(viewModel, fragment, null, 2))
                }
                Unit
            }
            18 -> {
                val scope = first as CoroutineScope
                scope.launchBlock(PhoneScanLambda(secondArg, null, 0))
                scope.launchBlock(PhoneScanLambda(secondArg, null, 1))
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
            21 -> {
                val progress = secondArg as Int?
                val dialog = first as BlDownloadTtsEngineDialogFragment
                // A null progress puts the bar at 0.
                dialog.binding?.progressBar?.progress = progress ?: 0
                dialog.binding?.tvProgress?.let { textView ->
                    textView.text = "${dialog.context?.getString(R.string.download_desc)}$progress%"
                }
                Unit
            }
            22 -> {
                val dialog = first as BlTtsSoundSettingDialogFragment
                dialog.binding?.tvDownloadProgress?.text =
                    dialog.getString(R.string.download_book) + (secondArg as Int?) + "%"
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
            27 -> {
                val scope = first as CoroutineScope
                // Starts three coroutines, variants 0 to 2, over the same captured value.
                scope.launchBlock(BookMallLambda(secondArg, null, 0))
                scope.launchBlock(BookMallLambda(secondArg, null, 1))
                scope.launchBlock(BookMallLambda(secondArg, null, 2))
                Unit
            }
            28 -> {
                val talveTix = secondArg as BlYWTalveTix?
                val fragment = first as BookMallFragment
                val newTalveTixBinding = fragment.mViewBinding as BlFragmentTalveTixNewBinding
                val viewModel = fragment.mViewModel as BlTalveTixViewModel

                // These refreshLayout calls run on every result, before the first-page and
                // later-page branches.
                newTalveTixBinding.refreshLayout.r()
                newTalveTixBinding.refreshLayout.p(true)
                newTalveTixBinding.refreshLayout.A(false)
                // Page 0 rebuilds the whole channel list; later pages only append to it.
                if (viewModel.pageIndex == 0) {
                    val channelList = talveTix?.channelList
                    if (channelList.isNullOrEmpty()) {
                        // A missing or empty first page hides the content and shows the empty tip;
                        // pageIndex is still advanced below.
                        newTalveTixBinding.contentView.visibility = View.GONE
                        newTalveTixBinding.refreshLayout.z(false)
                        fragment.loadingTipEmpty("", newTalveTixBinding.loadingTip)
                    } else {
                        newTalveTixBinding.refreshLayout.z(true)
                        val channelListDataNew = mutableListOf<BlYWBookChannel?>()
                        // A null first channel is skipped and not added as a null entry.
                        channelList[0]?.let { channelListDataNew.add(it) }
                        // The main action is emitted only when the view model's tid matches the
                        // current user's tid.
                        if (viewModel.tid == AppProvider.getUserManager().getTid()) {
                            fragment
                                .getHomepageViewModel()
                                ?.emitTalvetixMainAction(1)
                        }
                        val preferenceManager = CommonProvider.getPreferenceManager() as PreferenceManagerImpl
                        val isChooseGenderDialogShow =
                            if (preferenceManager.getOpenCount() <= 0) {
                                true
                            } else {
                                m_2.m(preferenceManager.preferences, "pref_gender_guide", false)
                            }
                        if (isChooseGenderDialogShow &&
                            viewModel.isCtypeMatchChannel &&
                            !viewModel.genderGuideRemoved
                        ) {
                            // The entry with mcid -1000099 is added at most once, directly after
                            // the first channel: with channels A, B, C the list becomes A, guide
                            // entry, B, C.
                            if (channelListDataNew.firstOrNull { it?.mcid == -1000099 } == null) {
                                channelListDataNew.add(BlYWBookChannel().apply {
                                    mcid = -1000099
                                    title = fragment.getString(R.string.choose_gender)
                                })
                            }
                        }
                        // drop(1) keeps the rest of the page in its original order after the first
                        // channel and any guide entry.
                        channelListDataNew.addAll(channelList.drop(1))
                        // The rebuilt list is handed to the fragment and then to the channel
                        // adapter, so both hold the same entries.
                        fragment.setChannelListData(channelListDataNew)
                        newTalveTixBinding.contentView.visibility = View.VISIBLE
                        fragment.loadingTipFinish(newTalveTixBinding.loadingTip)
                        fragment.channelAdapter?.updateData(channelListDataNew)
                    }
                } else {
                    talveTix?.channelList?.let {
                        fragment.setChannelListData(it)

                        // handled is null only when the page has channels but no channel adapter
                        // exists; an empty page takes the A(true) branch, which always yields the
                        // layout.
                        val handled: Any? = if (it.isEmpty()) {
                            newTalveTixBinding.refreshLayout.also { layout -> layout.A(true) }
                        } else {
                            fragment.channelAdapter?.let { adapter ->
                                adapter.addData(it)
                                Unit
                            }
                        }
                        // When the channels were not handed on, q() is called, just as when the
                        // page has no channel list at all.
                        if (handled == null) {
                            newTalveTixBinding.refreshLayout.q()
                        }
                    } ?: newTalveTixBinding.refreshLayout.q()
                }
                // Advanced after every result, including empty or missing ones, so the next call
                // is treated as the following page.
                viewModel.pageIndex = viewModel.pageIndex + 1
                Unit
            }
            else -> {
                // Any index outside 0..28, negative ones included, ends up here, with the captured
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
