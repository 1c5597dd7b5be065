/*
 * Routes taps from many screens through one View.OnClickListener. The constructor stores an
 * integer kind and two untyped slots, target and extra, and onClick casts those slots to the types
 * that kind expects before acting. The secondary constructors only map their arguments onto (kind,
 * target, extra). A listener built with the wrong kind for its objects therefore fails with a
 * ClassCastException at click time, not when it is created. Each branch reads fragments, adapters
 * and view models at click time rather than keeping copies, and the handler itself holds no
 * mutable state.
 */
package app.ralbera.recharge

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.activity.ComponentDialog
import androidx.recyclerview.widget.RecyclerView
import app.core.EnvironmentDialog as DebugEntryTrigger
import app.talvetix.BaseChannelViewHolder as BaseBookCardHolder
import app.talvetix.RecommendBookViewHolder as BookCardHolder
import talvetix.adapter.RankPageViewHolder as BookItemAdapter
import app.category.adapter.CategoryAdapter as CategoryTagAdapter
import app.vip.adapter.BenefitAdapter as ClickableAdapter
import clock.TimeUtils
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.inmobi.media.ka0
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.common.ui.theme.BlThemeGradientExpandableTextView
import com.teltavik.reader.databinding.BlDialogInputViewBinding
import com.teltavik.reader.databinding.BlDramaDirBottomSheetBinding
import com.teltavik.reader.databinding.BlItemGridBookBinding
import com.teltavik.reader.databinding.BlItemRankBookBinding
import com.teltavik.reader.libraries.account.response.BlHistoryDuration
import com.teltavik.reader.libraries.account.response.BlMiHistoryBookCoins
import com.teltavik.reader.libraries.account.response.BlTYActivity
import com.teltavik.reader.libraries.account.response.BlTYCommission
import com.teltavik.reader.libraries.drama.response.Drama
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.theme.widgets.BlThemeEditText
import com.teltavik.reader.main.data.book.BlTYCategoryTagItem
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.ralbera.viewmodel.BlRalbeRaRechargeViewModel
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.drama.activity.DramaDetailActivity
import com.teltavik.reader.main.mvvm.drama.viewmodel.DramaDetailViewModel
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.ad.BlPageAdCursor
import com.teltavik.reader.main.mvvm.read.ad.BlPageAdManager
import drama.ui.DramaBottomSheetController as DramaDirBottomSheet
import app.ui.listener.PaymentMethodAdapter as BookGroupAdapter
import app.wallet.history.CoinsViewHolder as BookCoinsHolder
import app.wallet.history.CommissionViewHolder as CommissionHolder
import app.wallet.history.IncomeViewHolder as DurationHolder
import app.wallet.history.RecordAdapter as HistoryAdapter
import app.popup2.BookRankListHolder as BookGridHolder
import keyboard.KeyboardUtils
import navigation.BookNavigator
import router.PageRouter
import toast.ToastHelper
import app.reader.adapter.BookShelfCategoryItem as CategoryItem
import alert.AlertDialogs
import app.action.OpenReadingAction
import app.audiobook.ui.BookShelfAdapter as SelectableListAdapter
import app.core.AppStateManager as AppStateManagerImpl
import app.reader.adapter.BookShelfViewHolder as BookrackHolder
import callback.ActionCallback
import com.teltavik.reader.libraries.local.txt.data.TXTBook as BlLocalBook
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.manager.MiBookManager
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFragmentController
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageStateHolder as BookrackClickListener
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import permission.PermissionsRequester
import reader.source.BookSourceBase as BookStore
import weburl.WebUrlBuilder
import com.teltavik.reader.main.mvvm.tts.fragment.BlAudiobookChapterListFragment
import app.audiobook.ui.AudioBookChapterHolder
import app.media.MediaControllerManager
import com.google.android.gms.internal.ads.gi
import androidx.lifecycle.lifecycleScope
import com.teltavik.reader.libraries.model.data.BookrackCategoryManager
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.internal.ads.gv
import app.adapter.CampaignGridAdapter as MissionActivityAdapter
import app.dialog.DialogUtils
import com.teltavik.reader.main.ad.util.BlAdTaskUtils
import com.teltavik.reader.main.mvvm.homepage.fragment.AccountFragment
import androidx.fragment.app.Fragment
import app.popup2.BookRankAdapter as ReadingRecordAdapter
import app.reader.adapter.RankGroupViewHolder as RankTabHolder
import app.reader.adapter.ReadingRecordState as ReadingRecordItem
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.main.mvvm.bookrank.viewmodel.BlBookRankViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.BlReadingRecordFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BookRankFragment
import ranklist.RankListFragment
import ranktab.RankTabClickListener
import record.Counter2 as ReadingRecordHolder

/**
 * Shared click listener; [kind] selects the action, [target] and [extra] carry its inputs.
 */
class ClickHandler(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {

    /**
     * Four-argument form for callers that also pass a source object; source is dropped, so only
     * kind, target and extra reach onClick.
     */
    constructor(kind: Int, source: Any?, target: Any?, extra: Any?) : this(kind, target, extra)

    /**
     * Builds a kind-20 listener with the reading activity as target and the dialog as extra,
     * matching the casts in branch 20, where a null dialog is allowed.
     */
    constructor(dialog: AlertDialog?, activity: BlReadingNewActivity?) : this(20, activity, dialog)

    /**
     * Builds a kind-27 listener; position is not stored, and branch 27 works only from the item's
     * cty and the adapter's listener.
     */
    constructor(item: CategoryItem?, adapter: ClickableAdapter?, position: Int) : this(27, item, adapter)

    /**
     * Dispatches on kind; any value not listed, including negatives and anything above 28, falls
     * through to the else branch, which casts target to ClickableAdapter.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 expects the recharge fragment as target and the confirm dialog as extra.
                val rechargeFragment = target as RalbeRaRechargeFragment
                val dialog: Dialog = extra as AlertDialog
                val viewModel: BlRalbeRaRechargeViewModel = rechargeFragment.mViewModel
                // The agreement flag is stored and the on-screen state refreshed before
                // startRecharge runs, and the dialog is closed last, after the recharge has been
                // started.
                viewModel.ralbeRaRuleAgreed = true
                rechargeFragment.refreshAgreementState()
                rechargeFragment.startPayment()
                dialog.dismiss()
            }
            1 -> {
                val tyActivity = target as BlTYActivity
                val dialog: Dialog = extra as AlertDialog
                tyActivity.title
                dialog.dismiss()
            }
            // Kinds 2, 4 and 15 hand the stored pair and the clicked view straight to a static
            // helper on the target's class, and all of their behaviour lives there.
            2 -> FeedBackLinerLayout.b(target as FeedBackLinerLayout, extra as RadioButton, view)
            3 -> {
                val dramaActivity = target as DramaDetailActivity
                val window = extra as PopupWindow
                val companion = BlMiWebViewActivity.Companion
                val urlBuilder = WebUrlBuilder.getInstance()
                // The URL is built from the drama's sourceName, sourceId and bookName, each read
                // afresh from the view model; if drama is null, all three are null and are still
                // passed to buildUrl.
                val drama: Drama? = (dramaActivity.mViewModel as DramaDetailViewModel).drama
                val sourceName = drama?.sourceName
                val drama1: Drama? = (dramaActivity.mViewModel as DramaDetailViewModel).drama
                val sourceId = drama1?.sourceId
                val drama2: Drama? = (dramaActivity.mViewModel as DramaDetailViewModel).drama
                val bookName = drama2?.bookName
                companion.startWebViewActivity(dramaActivity, urlBuilder.buildUrl(sourceName, sourceId, bookName))
                // The popup closes only after the web view activity has been started.
                window.dismiss()
            }
            4 -> BlPageAdManager.showLinkAdClickWrapper(target as BlPageAdCursor, extra as BlPageAdManager, view)
            5 -> {
                // Kinds 5, 6, 7, 8 and 10 share one pattern: take the context from the binding,
                // adapter or holder, and open the book detail only when that context is itself an
                // Activity; any other context, such as a ContextWrapper, makes the tap do nothing.
                val binding = target as BlItemGridBookBinding
                val item = extra as TYBookItem
                val context: Context = binding.root.context
                val activity = if (context is Activity) context else null
                if (activity != null) {
                    BookNavigator.openBookDetail(activity, item)
                }
            }
            6 -> {
                val adapter = target as BookItemAdapter
                val item = extra as TYBookItem
                val context = adapter.context
                val activity = if (context is Activity) context else null
                if (activity != null) {
                    BookNavigator.openBookDetail(activity, item)
                }
            }
            7 -> {
                val binding = target as BlItemRankBookBinding
                val item = extra as TYBookItem
                val context = binding.root.context
                val activity = if (context is Activity) context else null
                if (activity != null) {
                    BookNavigator.openBookDetail(activity, item)
                }
            }
            8 -> {
                val holder: BaseBookCardHolder = target as BookCardHolder
                val item = extra as TYBookItem
                val context = holder.context
                val activity = if (context is Activity) context else null
                if (activity != null) {
                    BookNavigator.openBookDetail(activity, item)
                }
            }
            10 -> {
                val holder = target as BookGridHolder
                val item = extra as TYBookItem
                val context = holder.binding.root.context
                val activity = if (context is Activity) context else null
                if (activity != null) {
                    BookNavigator.openBookDetail(activity, item)
                }
            }
            11 -> {
                // Kinds 11, 12 and 13 read the row's item from the history adapter by the holder's
                // current adapter position; the bounds check skips RecyclerView.NO_POSITION (-1)
                // and any index past the end of the list.
                val holder: RecyclerView.ViewHolder = target as DurationHolder
                val adapter = extra as HistoryAdapter
                val position = holder.bindingAdapterPosition
                val items = adapter.items
                if (position < items.size && position >= 0) {
                    val duration = items[position] as BlHistoryDuration
                }
            }
            12 -> {
                val holder: RecyclerView.ViewHolder = target as BookCoinsHolder
                val adapter = extra as HistoryAdapter
                val position = holder.bindingAdapterPosition
                val items = adapter.items
                if (position < items.size && position >= 0) {
                    val coins = items[position] as BlMiHistoryBookCoins
                }
            }
            13 -> {
                val holder: RecyclerView.ViewHolder = target as CommissionHolder
                val adapter = extra as HistoryAdapter
                val position = holder.bindingAdapterPosition
                val items = adapter.items
                if (position < items.size && position >= 0) {
                    val commission = items[position] as BlTYCommission
                }
            }
            14 -> {
                val adapter = target as SelectableListAdapter
                val holder: RecyclerView.ViewHolder = extra as AudioBookChapterHolder
                // The chapter listener is fetched from the adapter at click time; with none set,
                // the tap is ignored.
                val listener = adapter.chapterClickListener as gi?
                if (listener != null) {
                    val position = holder.bindingAdapterPosition
                    val fragment = listener.target as BlAudiobookChapterListFragment
                    // A fragment without a context is not attached, so nothing is highlighted or
                    // played.
                    if (fragment.context != null) {
                        val chapterAdapter = fragment.chapterAdapter
                        if (chapterAdapter != null) {
                            // The old and new rows are both notified with payload 2, so only those
                            // two rows rebind; the old index must be read before selectedPosition
                            // is overwritten. Example: moving from chapter 3 to chapter 7 notifies
                            // row 3, stores 7, then notifies row 7.
                            val selected = chapterAdapter.selectedCount
                            chapterAdapter.notifyItemChanged(selected, 2)
                            chapterAdapter.selectedCount = position
                            chapterAdapter.notifyItemChanged(position, 2)
                        }
                        // Playback is requested at the tapped chapter even when the chapter
                        // adapter is null; only the highlight update depends on that adapter.
                        MediaControllerManager.seekToPosition(position, 0)
                    }
                }
            }
            15 -> ka0.a(target as ka0, extra as Image, view)
            16 -> {
                // Kind 16 counts rapid taps. A count of 0 always becomes 1, and later taps add one
                // only if they come within 2000 ms of the previous tap. lastClickTime is refreshed
                // on every tap, so the window slides with each tap.
                val trigger = target as DebugEntryTrigger
                val activity = extra as BlBaseMVVMActivity<*, *>
                if (trigger.clickCount > 0) {
                    // Clicks more than two seconds apart restart the count
                    if (TimeUtils.now() - trigger.lastClickTime > 2000L) {
                        trigger.clickCount = 1
                    } else {
                        trigger.clickCount++
                    }
                } else {
                    trigger.clickCount++
                }
                trigger.lastClickTime = TimeUtils.now()
                val clickCount = trigger.clickCount
                // Example: ten taps, each under two seconds apart, give counts 1 to 10; the eighth
                // shows a toast and the tenth opens the debug page. A pause of over two seconds
                // after the fifth tap makes the sixth count as 1 again.
                if (clickCount == 8) {
                    ToastHelper.show(activity, "再点两次")
                } else if (clickCount == 10) {
                    // The count is cleared before the page opens, so the next tap starts over from
                    // 1.
                    trigger.clickCount = 0
                    trigger.openDebugPage(activity)
                }
            }
            17 -> {
                val categoryItem = target as BlTYCategoryTagItem
                val adapter = extra as CategoryTagAdapter
                val name = categoryItem.name
                // Opens the category tag page from the adapter's host, using the item's from value
                // and name, with null as the last argument.
                PageRouter.openCategoryTag(adapter, adapter.cType, name, null)
            }
            20 -> {
                val adDialog: Dialog? = extra as AlertDialog?
                val readingActivity = target as BlReadingNewActivity
                // The optional dialog is dismissed before the membership page is opened, with a
                // fixed label as the first argument and false as the second.
                adDialog?.dismiss()
                readingActivity.onVipMemberClick("领会员弹窗", false)
            }
            21 -> {
                val binding = target as BlDialogInputViewBinding
                val dialog: Dialog = extra as ComponentDialog
                val editView: BlThemeEditText = binding.editView
                // The soft keyboard is hidden from the edit view while the dialog is still
                // showing, and the dialog is dismissed afterwards.
                KeyboardUtils.hideSoftInput(editView)
                dialog.dismiss()
            }
            22 -> {
                val adapter = target as BookGroupAdapter
                val bookItem = extra as TYBookItem
                val viewModel = adapter.items as BlTalveTixViewModel?
                var cType = 1
                if (viewModel != null) {
                    cType = viewModel.getCType()
                }
                val brType = bookItem.brType
                // brType values of 10 or more are used as they are, and smaller ones are
                // multiplied by 10. Example: brType 3 gives 30, brType 12 stays 12, and 0 gives 0.
                val typeValue = if (brType >= 10) brType else bookItem.brType * 10
                PageRouter.openCategoryRank(cType, bookItem.category, typeValue, "书城推荐-")
            }
            23 -> {
                val binding = target as BlDramaDirBottomSheetBinding
                val bottomSheet = extra as DramaDirBottomSheet
                val tvIntroMoreView: View = binding.introMoreView
                val tvDesc: BlThemeGradientExpandableTextView = binding.introText
                // Toggling works only while the more-link is visible; when it is hidden, taps do
                // nothing.
                if (tvIntroMoreView.visibility == View.VISIBLE) {
                    val expanded = tvDesc.isExpanded
                    // Expanding lifts the line cap to Int.MAX_VALUE and passes a 20 dp offset
                    // converted to pixels; collapsing returns to 4 lines and offset 0. The label
                    // is then chosen from isExpanded as read after setExpandState: R.string.fold
                    // when true, R.string.expand otherwise.
                    tvDesc.setMaxLines(if (!expanded) Int.MAX_VALUE else 4)
                    tvDesc.setExpandState(
                        if (!expanded) CommonProvider.getDisplayMetricsManager().dpToPx(20.0f) else 0,
                        !expanded
                    )
                    val textId = if (tvDesc.isExpanded) R.string.fold else R.string.expand
                    binding.introMoreView.text = bottomSheet.activity.getString(textId)
                }
            }
            24 -> {
                val adapter = target as MissionActivityAdapter
                val tyActivity = extra as BlTYActivity
                // Nothing happens when the adapter has no click listener, or when activityId is
                // -1.
                val listener = adapter.clickListener as gi?
                if (listener != null) {
                    AppProvider.getMiMissionManager()
                    val hostActivity = (listener.target as AccountFragment).activity
                    tyActivity.title
                    if (tyActivity.activityId != -1L) {
                        // When d_2.D returns false for the deeplink, the deeplink is opened if
                        // BlAdTaskUtils.canOpenDeeplink allows it, otherwise the activity URL goes
                        // to the web view. When d_2.D returns true for the deeplink, the web view
                        // is tried first and the image dialog is the last fallback. The image
                        // dialog is therefore reached only on that second path.
                        if (!com.facebook.appevents.internal.d_2.D(tyActivity.deeplink)) {
                            if (BlAdTaskUtils.canOpenDeeplink(hostActivity, tyActivity.deeplink)) {
                                BlAdTaskUtils.openDeeplink(hostActivity, tyActivity.deeplink, "", "", true)
                            } else if (!com.facebook.appevents.internal.d_2.D(tyActivity.activityUrl)) {
                                val companion = BlMiWebViewActivity.Companion
                                val activityUrl = tyActivity.activityUrl
                                val shareUrl = tyActivity.shareUrl
                                val shareable = tyActivity.shareable
                                val shareImageUrl = tyActivity.shareImageUrl
                                val fullscreen: Boolean = tyActivity.fullscreen
                                // Both web view calls pass false as the third argument and take
                                // the share fields and fullscreen straight from the activity
                                // record.
                                companion.startWebViewActivity(
                                    hostActivity, activityUrl, false, shareUrl, shareable,
                                    shareImageUrl, fullscreen
                                )
                            }
                        } else if (!com.facebook.appevents.internal.d_2.D(tyActivity.activityUrl)) {
                            val companion = BlMiWebViewActivity.Companion
                            val activityUrl = tyActivity.activityUrl
                            val shareUrl = tyActivity.shareUrl
                            val shareable = tyActivity.shareable
                            val shareImageUrl = tyActivity.shareImageUrl
                            val fullscreen: Boolean = tyActivity.fullscreen
                            companion.startWebViewActivity(
                                hostActivity, activityUrl, false, shareUrl, shareable,
                                shareImageUrl, fullscreen
                            )
                        } else if (!com.facebook.appevents.internal.d_2.D(tyActivity.dialogImage)) {
                            DialogUtils.showDialogImage(hostActivity, tyActivity)
                        }
                    }
                }
            }
            25 -> {
                val holder: RecyclerView.ViewHolder = target as RankTabHolder
                val adapter = extra as BookGroupAdapter
                // The position is checked against the group adapter's item count; an unbound
                // holder gives -1 and is ignored.
                val position = holder.bindingAdapterPosition
                if (position < adapter.itemCount && position >= 0) {
                    val listener = adapter.listener as RankTabClickListener?
                    if (listener != null) {
                        val rankFragment = listener.fragment as RankListFragment
                        val tabAdapter = rankFragment.tabAdapter
                        if (tabAdapter != null) {
                            // selectedPosition moves the highlight, and notifyDataSetChanged redraws
                            // every tab, since both the old and the new tab change appearance.
                            tabAdapter.selectedPosition = position
                            tabAdapter.notifyDataSetChanged()
                        }
                        // Paging state is reset before brtype changes and before refresh, so the
                        // next load for the new tab starts at page 0 with no cursor.
                        rankFragment.page = 0
                        rankFragment.nextCursor = null
                        val viewModel = rankFragment.mViewModel as BlBookRankViewModel
                        val currentTabAdapter = rankFragment.tabAdapter
                        // The brtype is read from the tab adapter after the selection changed; if
                        // there is no tab adapter, null is passed.
                        viewModel.brtype = currentTabAdapter?.getSelectedBookType()
                        val parentFragment: Fragment? = rankFragment.parentFragment
                        if (parentFragment is BookRankFragment) {
                            // A parent BookRankFragment receives the brtype as the view model
                            // stores it, read back after it is set.
                            parentFragment.updateRankTitle((rankFragment.mViewModel as BlBookRankViewModel).brtype)
                        }
                        rankFragment.refresh()
                    }
                }
            }
            28 -> {
                val holder: RecyclerView.ViewHolder = target as ReadingRecordHolder
                val adapter = extra as ReadingRecordAdapter
                val pos = holder.bindingAdapterPosition
                val items = adapter.dataList as ArrayList<*>
                if (pos < items.size && pos >= 0) {
                    // The item may be null; in edit mode a null item still leads to updateEditBar.
                    val recordItem = items[pos] as ReadingRecordItem?
                    val listener = adapter.host as gv?
                    if (listener != null) {
                        val recFragment = listener.b as BlReadingRecordFragment
                        val recordAdapter = recFragment.mAdapter
                        if (recordAdapter != null && recordAdapter.listMode) {
                            @Suppress("UNCHECKED_CAST")
                            val selectedItems = recordAdapter.differOrSelected as LinkedHashSet<ReadingRecordItem>
                            if (recordItem != null) {
                                // selected is flipped and selectedItems is kept in step with it,
                                // so the set always matches the flags. Example: tapping an
                                // unselected row sets selected to true and adds the row to the
                                // set; tapping it again clears the flag and removes it.
                                val selected = recordItem.selected
                                recordItem.selected = !selected
                                if (!selected) {
                                    selectedItems.add(recordItem)
                                } else {
                                    selectedItems.remove(recordItem)
                                }
                                // Only the tapped row is rebound.
                                recordAdapter.notifyItemChanged(pos)
                            }
                            recFragment.updateBatchButtons()
                        } else if (recordAdapter != null) {
                            val context = recFragment.context
                            // If the fragment's context is not an Activity, null is passed as the
                            // activity to openReadingRecord.
                            val activity = if (context is Activity) context else null
                            val record: MiReadingRecord? = recordItem?.record
                            // A row with no item or no record shows a toast instead of opening.
                            if (record == null) {
                                ToastHelper.show(context, "无效的书籍记录")
                            } else {
                                PageRouter.openReadingRecord(activity, record, false)
                            }
                        }
                    }
                }
            }
            27 -> {
                val categoryItem = target as CategoryItem
                val adapter = extra as ClickableAdapter
                val cat = categoryItem.categoryName
                // When the name is null, the category dialog is dismissed if there is one. A
                // HomepageFlowCollector with argument 3 is then launched on the IO dispatcher in
                // the fragment's lifecycleScope, which cancels it when that lifecycle is
                // destroyed.
                if (cat == null) {
                    val listener = adapter.onItemClick as gi?
                    if (listener != null) {
                        val homeFragment = listener.target as HomepageFragmentController
                        val f = homeFragment.categoryDialog
                        if (f != null) {
                            f.dismiss()
                        }
                        homeFragment.lifecycleScope.launch(
                            Dispatchers.IO,
                            block = { HomepageFlowCollector(homeFragment, 3).execute() }
                        )
                    }
                } else {
                    val listener = adapter.onItemClick as gi?
                    if (listener != null) {
                        val homeFragment = listener.target as HomepageFragmentController
                        // The login page is shown only when cat is SECRETE_CATEGORY (ignoring
                        // case), the item type is 0 and no user is logged in;
                        // every other combination switches the category.
                        if (BookrackCategoryManager.SECRETE_CATEGORY.equals(cat, true) && categoryItem.type == 0
                            && !AppProvider.getUserManager().isLoggedIn()
                        ) {
                            // 当用户未登录，且要点击私密分类时，向用户展示登录界面
                            BookNavigator.showLogin(homeFragment.activity, "私密分类")
                        } else {
                            // 执行切换分类操作
                            homeFragment.switchCategory(cat)
                            // On this path the category is switched before the dialog is
                            // dismissed.
                            val f = homeFragment.categoryDialog
                            if (f != null) {
                                f.dismiss()
                            }
                        }
                    }
                }
            }
            26 -> {
                val adapter = target as SelectableListAdapter
                val holder: RecyclerView.ViewHolder = extra as BookrackHolder
                // Both the listener and the item list are read from the adapter at click time, and
                // the bounds check below skips -1 and out-of-range positions.
                val listener = adapter.placeholder as BookrackClickListener?
                val homeBooks = adapter.items as ArrayList<*>
                if (listener != null) {
                    val pos = holder.bindingAdapterPosition
                    if (pos < homeBooks.size && pos >= 0) {
                        val bean = homeBooks[pos] as BookWrapper?
                        val bookrackListener = adapter.placeholder as BookrackClickListener?
                        if (bookrackListener != null) {
                            val fragment: HomepageFragmentController = bookrackListener.fragment
                            if (bean != null) {
                                val adp = fragment.bookShelfAdapter
                                // Order of cases: in edit mode every row, including adder and ad
                                // rows, only toggles its selection. Otherwise the adder row
                                // switches to the book mall tab, ad rows do nothing, and any other
                                // row opens its book.
                                if (adp != null && adp.selectMode) {
                                    adp.toggleItemSelect(bean, pos)
                                    fragment.updateBatchButtons()
                                } else if (bean.isAdderItem) {
                                    val homepageViewModel = fragment.homepageViewModel.value as BlHomepageViewModel?
                                    homepageViewModel?.switchFragment(R.id.nav_talvetix)
                                } else if (!bean.isAdItem) {
                                    val miBookManager: MiBookManager = AppProvider.getMiBookManager()
                                    val hostActivity = fragment.activity
                                    // This callback, built with kind 21, the fragment and the row,
                                    // is passed to the delete-confirm dialog below.
                                    val callback = ActionCallback(21, fragment, bean)
                                    var book: Book? = bean.book
                                    if (book == null) {
                                        ToastHelper.show(hostActivity, "无法识别的书籍")
                                    } else {
                                        // A book missing from its store is added before it is
                                        // opened. When getBookStore returns null, find is skipped
                                        // and nothing is added.
                                        val store: BookStore? = miBookManager.getBookSource(book)
                                        if (store != null && store.getBook(book) == null) {
                                            store.addBook(book)
                                        }
                                        if (book.isLocal) {
                                            // A local book whose file no longer exists gets a
                                            // confirm dialog that offers to delete it, with the
                                            // confirm action built from the row, the activity and
                                            // the callback; hostActivity!! throws if the fragment
                                            // has no activity.
                                            if (!(book as BlLocalBook).exists()) {
                                                AlertDialogs.show(
                                                    hostActivity,
                                                    hostActivity!!.getString(R.string.delete_hint),
                                                    "本地文件不存在，是否删除《${bean.bookName}》?\n(该书的所有缓存内容将被清空)",
                                                    "取消",
                                                    "确定",
                                                    null,
                                                    androidx.compose.runtime.o_2(2, bean, hostActivity, callback),
                                                    null,
                                                    false
                                                )
                                            } else if (bean.txtChapterLoading) {
                                                // While the chapters of a text file are still being
                                                // split, only a toast is shown.
                                                ToastHelper.show(hostActivity, "智能分章中...")
                                            } else {
                                                // Otherwise storage permission is requested first,
                                                // and OpenReadingAction receives the activity, book
                                                // and the row's position so it can open the book
                                                // afterwards.
                                                PermissionsRequester.requireReadExternalStorageOrOpenIntent(
                                                    hostActivity!!,
                                                    (CommonProvider.getAppStateManager() as AppStateManagerImpl).isPartitionedStorage,
                                                    OpenReadingAction(hostActivity, book, bean.item.readingChapterIndex, bean.item.readingContentPos, bean.item.readingContentLength, true, false)
                                                )
                                            }
                                        } else {
                                            // For an online book not yet read, the book is
                                            // replaced by the matching initial book, looked up by
                                            // sourceString in initialBookMap, when one exists; the
                                            // map is loaded on first use.
                                            if (!bean.item.isReaded) {
                                                if (miBookManager.pendingBooks == null) {
                                                    miBookManager.loadPendingBooks()
                                                }
                                                val initialBook =
                                                    miBookManager.pendingBooks!!.get(book.sourceString) as BlTYInitialBook?
                                                if (initialBook != null) {
                                                    book = initialBook
                                                }
                                            }
                                            // Reading resumes at the row's stored chapter index,
                                            // content position and content length.
                                            BookNavigator.startReading(
                                                hostActivity,
                                                book,
                                                bean.item.readingChapterIndex,
                                                bean.item.readingContentPos,
                                                bean.item.readingContentLength,
                                                true
                                            )
                                        }
                                    }
                                    fragment.context
                                    // User info is refreshed after every tap that reaches the
                                    // opening path, including when the book was null and only a
                                    // toast was shown.
                                    AppProvider.getUserManager().refreshUser()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
