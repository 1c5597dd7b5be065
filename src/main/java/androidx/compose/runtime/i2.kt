/*
 * Packs many unrelated one-argument callbacks into one function type. Each instance captures a
 * target object and an integer kind, and invoke switches on the kind to cast both the target and
 * the incoming argument to the types that branch expects. Most branches update UI state on
 * fragments, dialogs and popup menus, such as posting buttons, bookmark labels, recommendation
 * lists and rewarded-ad results. The remaining kinds forward directly to static handlers on the
 * captured object. Nothing is kept between calls except what each target itself holds.
 */
package androidx.compose.runtime

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.internal.ads.ew
import com.google.android.gms.internal.ads.gv
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.application.ReadingPreferences
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseActivity
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentHostFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.TalvetixMainFragment
import com.teltavik.reader.main.mvvm.read.dialog.BlBookFriendsRecommendDialogFragment
import com.teltavik.reader.main.mvvm.read.dialog.BlReadingAddShelfRecommendBooksDialogFragment
import com.teltavik.reader.main.mvvm.read.dialog.BlReadingExitRecommendDialogFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import com.teltavik.reader.main.mvvm.read.widget.BlReaderMinimalistModeLayout
import com.teltavik.reader.main.mvvm.read.widget.BlReaderVipThemeLayout
import com.teltavik.reader.main.mvvm.read.widget.BlReadingMoreSettingLayout
import com.teltavik.reader.main.mvvm.read.widget.BlReadingSlideModeSettingLayout
import com.teltavik.reader.main.mvvm.read.widget.BlReadingTypeFaceLayout
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.ads.core.data.datasource.CachedFIdDataSource
import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener
import com.unity3d.ads.core.domain.events.AdRevenueObserver
import com.unity3d.ads.core.domain.events.LifecycleEventObserver
import app.ui.common.ImageLoader
import app.ui.common.TipDialog
import app.dialog2.showTimedVipSuccessDialog
import friends.BookFriendsAdapter
import app.reading.menu.ReadingPopupMenu
import app.popup.PopupActionTask
import app.core.UserPreferences
import app.popup2.BookRankAdapter
import app.shelf.recommend.RecommendBookAdapter
import reader.ui.BookItemStyle
import text.StringUtils
import textutil.setLoadingText
import time.TimeFormatter
import exposure.ExposureTracker
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment2
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment

/**
 * Both fields are fixed at construction, so an instance always runs the same branch. A target
 * whose runtime type does not match its kind fails with ClassCastException on the first invoke,
 * not at construction.
 */
class i2(@JvmField val target: Any, @JvmField val kind: Int) : Function1<Any?, Any?> {

    // Each kind selects the callback body run for the captured target.
    override fun invoke(p1: Any?): Any? {
        // The when is an expression whose value becomes the callback's result. Branches ending in
        // Unit report nothing, while kinds 4, 14 to 22, and 24 onward return whatever their
        // handler returns.
        val ret = when (kind) {
            3 -> {
                val self = target as ReadingPopupMenu
                val isBookmarked = p1 as Boolean
                // The stored flag is the inverse of the argument. For example, true gives
                // bookmarked false and the remove_bookmark label, while false gives bookmarked
                // true and the bookmark label. A missing text view only skips the label.
                self.bookmarked = !isBookmarked
                val activity = self.activity
                if (!isBookmarked) {
                    self.bookMarkText?.text = activity.getString(R.string.bookmark)
                } else {
                    self.bookMarkText?.text = activity.getString(R.string.remove_bookmark)
                }
                Unit
            }
            5 -> {
                val self = target as BookCommentHostFragment
                val isPosting = p1 as Boolean
                val originText = self.getString(R.string.post)
                val buttonText = self.binding!!.postCommentButton
                // Kinds 5, 6, 12 and 13 share this shape for different comment screens. True hands
                // the post label, a suffix and the button to setLoadingText, and false restores
                // the plain post label. Because binding is asserted non-null, a call after the
                // view is released throws NullPointerException.
                if (isPosting) {
                    setLoadingText(originText, "中…", buttonText)
                } else {
                    buttonText.text = originText
                }
                Unit
            }
            6 -> {
                val self = target as BookCommentFragment2
                val isPosting = p1 as Boolean
                val originText = self.getString(R.string.post)
                val buttonText = self.binding!!.postCommentButton
                if (isPosting) {
                    setLoadingText(originText, "中…", buttonText)
                } else {
                    buttonText.text = originText
                }
                Unit
            }
            7 -> {
                val self = target as HomepageFragment
                val groupName = p1 as String
                // Only an exactly empty name triggers the enter_custom_group_name toast. A name of
                // two spaces is not empty, so it is passed to applyGroupName.
                if (groupName.isEmpty()) {
                    TipDialog.showSystemToast(self.context, self.getString(R.string.enter_custom_group_name))
                } else {
                    self.applyGroupName(groupName)
                }
                Unit
            }
            8 -> {
                val self = target as TalvetixMainFragment
                val status = p1 as BlRewardedAdManager.RewardedStatus?
                if (status != null) {
                    val instanceId = status.instanceId
                    val model = self.getHomepageViewModel()
                    // Statuses are matched against the view model's adInstanceId. A null status,
                    // or one with another id, is ignored and the live data is left as is. When the
                    // view model is null, only a null instanceId matches.
                    if (instanceId == model?.adInstanceId) {
                        // On failure this branch shows a toast, using rewarded_fail or the literal
                        // fallback when the activity is detached. It then reports the failure for
                        // the entry point, clears the live data and returns from invoke directly,
                        // skipping the success path.
                        if (!status.success) {
                            val activity = self.activity
                            val failText = self.activity?.getString(R.string.rewarded_fail) ?: "奖励领取失败"
                            TipDialog.showSystemToast(activity, failText)
                            BlRewardedAdManager.getInstance().onRewardedAdEvent(status.entryPoint, "观看失败")
                            BlRewardedAdManager.getInstance().mAdRewardedVerifyLiveData.value = null
                            return Unit
                        }
                        // TEMP_VIP_HOMEPAGE_AGAIN reads the second interval option and every other
                        // entry point reads the first. Both are read from the current options at
                        // call time.
                        val adsHideSecondIntervalMinutesBlBook: Int? =
                            if (status.entryPoint == BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_HOMEPAGE_AGAIN) {
                                AppProvider.getMiOptionManager().getOptions().adsHideSecondIntervalMinutesBlBook
                            } else {
                                AppProvider.getMiOptionManager().getOptions().adsHideIntervalMinutesBlBook
                            }
                        val preferenceManager = CommonProvider.getPreferenceManager()
                        // The chosen option is unwrapped with !!, so a null value throws before
                        // any preference changes. Otherwise the minutes are stored as ad-free
                        // minutes.
                        val intValue = adsHideSecondIntervalMinutesBlBook!!
                        (preferenceManager as UserPreferences).extendTempVip(intValue)
                        val instance = BlRewardedAdManager.getInstance()
                        // After a reward, the entry point becomes TEMP_VIP_DIALOG_AGAIN, tied to
                        // the current ad instance id or an empty string when the view model is
                        // gone. Another ad is then preloaded.
                        val adInstanceId = self.getHomepageViewModel()?.adInstanceId ?: ""
                        instance.setVideoEntryPoint(BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_DIALOG_AGAIN, adInstanceId)
                        BlRewardedAdManager.getInstance().preloadAd()
                        val activity = self.activity
                        // The success dialog appears only while the fragment has an activity, with
                        // PopupActionTask kind 18 on this fragment as its action. The live data is
                        // cleared either way, and a later null value is ignored by the check
                        // above.
                        if (activity != null) {
                            activity.showTimedVipSuccessDialog(
                                status.entryPoint,
                                adsHideSecondIntervalMinutesBlBook,
                                { PopupActionTask(self, 18)() }
                            )
                        }
                        BlRewardedAdManager.getInstance().mAdRewardedVerifyLiveData.value = null
                    }
                }
                Unit
            }
            9 -> {
                val self = target as BlBookFriendsRecommendDialogFragment
                val viewModelLazy = self.viewModelLazy
                // The adapter is created, attached and given a gv kind 13 click listener on the
                // first call only; later calls reuse it.
                if (self.adapter == null) {
                    val adapter = BookFriendsAdapter(2)
                    self.adapter = adapter
                    self.binding?.rvBooks?.adapter = adapter
                    self.adapter?.onClickListener = gv(self, 13)
                }
                // The top user is read and then cleared on the view model, so each value is shown
                // once. A second call without new data finds null and falls back to no books and a
                // duration of 0.
                val tyBookTopUser = (viewModelLazy as BlReadingViewModel).tyBookTopUser
                (viewModelLazy as BlReadingViewModel).tyBookTopUser = null
                ImageLoader.loadImageWithOptions(self.binding?.ivAvatar, tyBookTopUser?.header, 12)
                self.binding?.let { binding ->
                    val nickname = tyBookTopUser?.nickname
                    // The title joins the nickname, literal text and the formatted duration. A
                    // missing duration is formatted as 0.
                    val duration = tyBookTopUser?.duration ?: 0
                    binding.tvDes.text = StringUtils.format(
                        nickname + "·阅读本书" + TimeFormatter.formatDuration(duration) + "·TA还看了"
                    )
                }
                // The book list is replaced wholesale and followed by notifyDataSetChanged. The
                // exposure tracker, when present, is refreshed with 2.
                self.adapter?.let { adapter ->
                    adapter.books = tyBookTopUser?.readBooks
                    adapter.viewType = BookItemStyle.TYPE_DIALOG_RECOMMEND
                    adapter.notifyDataSetChanged()
                    val tracker = adapter.exposureTracker as ExposureTracker?
                    if (tracker != null) {
                        ExposureTracker.refresh(tracker, 2)
                    }
                }
                Unit
            }
            10 -> {
                val self = target as BlReadingAddShelfRecommendBooksDialogFragment
                self.binding?.tvSwitchMoreProgressbar?.visibility = View.GONE
                self.binding?.tvSwitchMoreLoan?.visibility = View.VISIBLE
                // The limit is 3 books on a phone and 6 otherwise. With no context, the phone
                // limit applies.
                var maxCount = 3
                val context = self.context
                if (context != null && !ReadingPreferences.getInstance().isCompactLayout(context)) {
                    maxCount = 6
                }
                // Portrait defaults to true when the activity is absent or not a BlBaseActivity.
                // Portrait uses a one-column grid and landscape uses six columns.
                val portrait = (self.activity as? BlBaseActivity<*>)?.isPortrait ?: true
                if (self.adapter == null) {
                    val adapter = RecommendBookAdapter(self.activity)
                    self.adapter = adapter
                    adapter.listMode = portrait
                    self.binding?.exitDialogBooks?.numColumns = if (portrait) 1 else 6
                    self.binding?.exitDialogBooks?.adapter = self.adapter
                }
                val adapter = self.adapter
                // Right after creation the adapter's portrait already matches, so this does work
                // only on later calls. For example, after a rotation it updates the adapter and
                // rebinds the grid with the new column count.
                if (adapter == null || portrait != adapter.listMode) {
                    if (adapter != null) {
                        adapter.listMode = portrait
                    }
                    self.binding?.exitDialogBooks?.numColumns = if (portrait) 1 else 6
                    self.binding?.exitDialogBooks?.adapter = self.adapter
                }
                // Move up to maxCount books out of the pending recommendations
                val books = ArrayList<TYBookItem>()
                val iterator = (self.getViewModel().recommendBooks as MutableList<TYBookItem>?)?.iterator()
                // Each taken book is removed from the view model's list, so successive calls page
                // through it. For example, 8 pending on a phone show 3, then 3, then 2, and after
                // that an empty list. A null list also yields an empty list.
                while (iterator != null && iterator.hasNext()) {
                    books.add(iterator.next())
                    iterator.remove()
                    // The size is checked after each add, so the loop stops at exactly maxCount
                    // for any positive limit.
                    if (books.size >= maxCount) {
                        break
                    }
                }
                self.adapter?.let {
                    it.items = books
                    it.notifyDataSetChanged()
                }
                Unit
            }
            11 -> {
                val self = target as BlReadingExitRecommendDialogFragment
                val context = self.context
                // Same limits as kind 10. With no context, the phone limit of 3 applies.
                val maxCount = if (context != null && !ReadingPreferences.getInstance().isCompactLayout(context)) 6 else 3
                val portrait = (self.activity as? BlBaseActivity<*>)?.isPortrait ?: true
                // The layout manager is replaced on every call: linear in portrait, or a
                // six-column grid otherwise. The adapter, in contrast, is created once, with an ew
                // kind 14 click listener.
                if (portrait) {
                    self.binding?.booksRecyclerView?.layoutManager = LinearLayoutManager(self.context)
                } else {
                    self.binding?.booksRecyclerView?.layoutManager = GridLayoutManager(self.context, 6)
                }
                if (self.adapter == null) {
                    val adapter = BookRankAdapter(2)
                    adapter.listMode = portrait
                    self.adapter = adapter
                    self.binding?.booksRecyclerView?.adapter = adapter
                    self.adapter?.onClickListener = ew(self, 14)
                }
                // Move up to maxCount books out of the pending recommendations
                val books = ArrayList<TYBookItem>()
                val iterator = ((self.viewModelLazy as BlReadingViewModel).recommendBooks as MutableList<TYBookItem>?)?.iterator()
                while (iterator != null && iterator.hasNext()) {
                    books.add(iterator.next())
                    iterator.remove()
                    if (books.size >= maxCount) {
                        break
                    }
                }
                self.adapter?.let {
                    it.items = books
                    // portrait is reassigned on every call because the adapter may have been
                    // created in the other orientation. The exposure tracker is refreshed with 3.
                    it.listMode = portrait
                    it.notifyDataSetChanged()
                    val tracker = it.dataList as ExposureTracker?
                    if (tracker != null) {
                        ExposureTracker.refresh(tracker, 3)
                    }
                }
                Unit
            }
            12 -> {
                val self = target as ReaderPostBookCommentFragment
                val isPosting = p1 as Boolean
                val originText = self.getString(R.string.post)
                val buttonText = self.binding!!.postCommentButton
                if (isPosting) {
                    setLoadingText(originText, "中…", buttonText)
                } else {
                    buttonText.text = originText
                }
                Unit
            }
            13 -> {
                val self = target as ReadReplyFragment
                val isPosting = p1 as Boolean
                val originText = self.getString(R.string.post)
                val buttonText = self.binding!!.postCommentButton
                if (isPosting) {
                    setLoadingText(originText, "中…", buttonText)
                } else {
                    buttonText.text = originText
                }
                Unit
            }
            15 -> {
                BlReaderMinimalistModeLayout.onMinimalistModeChanged(target as BlReaderMinimalistModeLayout, p1 as Boolean)
            }
            16 -> {
                BlReaderVipThemeLayout.onVipThemeChanged(target as BlReaderVipThemeLayout, p1 as Unit)
            }
            19 -> {
                BlReadingMoreSettingLayout.onMoreSettingChanged(target as BlReadingMoreSettingLayout, p1 as Unit)
            }
            21 -> {
                BlReadingSlideModeSettingLayout.onSlideModeChanged(target as BlReadingSlideModeSettingLayout, p1 as Unit)
            }
            22 -> {
                BlReadingTypeFaceLayout.onTypeFaceChanged(target as BlReadingTypeFaceLayout, p1 as Unit)
            }
            24 -> {
                AndroidFullscreenWebViewAdPlayer.b(
                    target as AndroidFullscreenWebViewAdPlayer,
                    p1 as Throwable?
                )
            }
            25 -> {
                AndroidAppSetIdDataSource.b(
                    target as AndroidAppSetIdDataSource,
                    p1 as AppSetIdInfo
                )
            }
            26 -> {
                CachedFIdDataSource.a(
                    target as CachedFIdDataSource,
                    p1 as Throwable?
                )
            }
            27 -> {
                MaxAdRevenueListener.a(
                    target as Bundle,
                    p1 as String
                )
            }
            28 -> {
                AdRevenueObserver.a(
                    target as AdRevenueObserver,
                    p1 as Throwable?
                )
            }
            else -> {
                // Every kind not matched above, including negative values and values past 28,
                // lands here. Any such instance must therefore hold a LifecycleEventObserver, or
                // the cast throws.
                LifecycleEventObserver.a(
                    target as LifecycleEventObserver,
                    p1 as Throwable?
                )
            }
        }
        // Every branch returns here except the failure path of kind 8, which returns Unit early.
        return ret
    }
}
