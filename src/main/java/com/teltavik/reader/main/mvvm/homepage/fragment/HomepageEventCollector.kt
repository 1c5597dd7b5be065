/*
 * Handles values from several book-mall flows, with index choosing how each emitted value is read.
 * Index 0 takes an optional promoted book, 2 a tab id and 3 a reading-record command, while 1 and
 * every other index ignore the value. Every branch works through the held TalveTixFragment,
 * reaching its view models and view binding by cast, and the shared managers from AppProvider.
 * Branch 0 chooses between a promotion window and the mission dialog, and always ends by asking
 * the homepage view model to emit bookshelf book wrappers.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callbacks.ClickDispatcher
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentTalveTixMainNewBinding
import com.teltavik.reader.libraries.model.manager.MiBookManager
import com.teltavik.reader.main.application.MiMissionManager
import com.teltavik.reader.main.data.BlTalveTixTab
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlTalvetixMainViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.popup.PopupFrequencyManager
import spans.LogBuilder
import strings.StringUtils
import ui.navigator.CommonNavigator
import ui.navigator.SimplePagerTitleView2
import views.TextViewUtils

/**
 * 书城主页事件收集器
 */
class HomepageEventCollector(
    private val fragment: TalveTixFragment,
    private val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // A non-null book is shown directly. Null falls back to the next locally stored
                // initial book or, failing that, to the mission dialog.
                val book = value as BlTYInitialBook?
                if (book != null) {
                    fragment.getAppViewModel()?.showBookPromoteWindow(book)
                } else {
                    val missionManager: MiMissionManager = AppProvider.getMiMissionManager()
                    val fragmentActivity: FragmentActivity? = fragment.getActivity()
                    // The ad instance id defaults to empty when the homepage view model is
                    // missing.
                    val instanceId: String = fragment.getHomepageViewModel()?.adInstanceId
                        ?: ""
                    val bookManager: MiBookManager = AppProvider.getMiBookManager()
                    // Three outcomes share one fallback: promotion disabled, no book left, or no
                    // app view model. Each starts cooldown 0 and opens the mission dialog with
                    // false.
                    if (!bookManager.promoteDisabled) {
                        // The list is loaded lazily, only while it is still null; an empty but
                        // non-null list is not reloaded.
                        if (bookManager.initialBooks == null) {
                            bookManager.loadInitialBooks()
                        }
                        if (!bookManager.initialBooks!!.isEmpty()) {
                            // removeAt(0) consumes the book even if no app view model is there to
                            // show it. With books [A, B], the first null emit takes A and the
                            // second takes B.
                            val promoteBook: BlTYInitialBook =
                                bookManager.initialBooks!!.removeAt(0) as BlTYInitialBook
                            val appViewModel = AppProvider.getAppViewModel()
                            if (appViewModel != null) {
                                appViewModel.showBookPromoteWindow(promoteBook)
                                // promoteShown and a cooldown of 5 are set only when the window
                                // was actually requested.
                                bookManager.promoteShown = true
                                PopupFrequencyManager.startCooldown(5)
                            } else {
                                PopupFrequencyManager.startCooldown(0)
                                missionManager.showMissionDialog(fragmentActivity, false, instanceId)
                            }
                        } else {
                            PopupFrequencyManager.startCooldown(0)
                            missionManager.showMissionDialog(fragmentActivity, false, instanceId)
                        }
                    } else {
                        PopupFrequencyManager.startCooldown(0)
                        missionManager.showMissionDialog(fragmentActivity, false, instanceId)
                    }
                }
                // Runs after either path, including when a book was passed in.
                val homepageViewModel = fragment.getHomepageViewModel()
                if (homepageViewModel != null) {
                    homepageViewModel.emitBookshelfLoadBookWrappers()
                }
            }
            1 -> {
                fragment.updateSearchTip()
            }
            2 -> {
                // The value is a tab id, and setupTabs rebuilds the tabs first so the lookup sees
                // the current list. Example: tab ids [3, 7, 9] with value 7 give position 1. An
                // unknown id gives -1 and the pager stays put.
                val tid = (value as Number).toInt()
                fragment.setupTabs()
                val position = (fragment.mViewModel as BlTalvetixMainViewModel).talveTixTabs
                    .indexOfFirst(object :
                        Function1<BlTalveTixTab, Boolean> {
                        override operator fun invoke(tab: BlTalveTixTab): Boolean =
                            tab.getTid() == tid
                    })
                if (position >= 0) {
                    val mViewBinding = fragment.getMViewBinding() as BlFragmentTalveTixMainNewBinding
                    mViewBinding.viewPager.setCurrentItem(position)
                }
            }
            3 -> {
                // The value is a command: 1 shows the latest reading-record card, 2 hides it, 0
                // expands the app bar, and other values do nothing.
                val type = (value as Number).toInt()
                when (type) {
                    1 -> {
                        val mViewModel = fragment.mViewModel as BlTalvetixMainViewModel
                        // The card shows at most once while this view model's flag stays true. The
                        // return exits emit entirely.
                        if (mViewModel.recordShowed) return
                        val readingRecordData = AppProvider.getMiBookManager().readingRecordList()
                        val records = readingRecordData?.miReadingRecords
                        if (records != null) {
                            // Only the first record is used. A null or empty list shows nothing
                            // and leaves the flag unset.
                            val record = records.getOrNull(0)
                            if (record != null) {
                                val readingBook =
                                    AppProvider.getMiBookManager().findBook(record.getSourceString())
                                val bookWrapper =
                                    AppProvider.getMiBookManager().bookshelf()
                                        .getBookBySource(record.getSourceString())
                                (fragment.mViewModel as BlTalvetixMainViewModel).recordShowed = true
                                val audiobook = record.audiobook == true
                                var updated = 0
                                // With no wrapper the update count stays 0 and no update label is
                                // built.
                                if (bookWrapper != null) {
                                    updated = bookWrapper.getUpdateChapterCount()
                                }
                                // The cover falls back from the shelf book's cover to the record's
                                // own cover, then to empty.
                                var cover = readingBook?.getCover()
                                if (cover == null) {
                                    cover = record.getCover() ?: ""
                                }
                                var version = ""
                                var status = if (audiobook) "听到：" else "读到："

                                // Dramas count in 集 and use the 看到 status; others count in 章 and
                                // use 听到 or 读到 by the audiobook flag. Counts above 100 show 99+,
                                // so 101 gives 更新99+章 while 100 gives 更新100章. A count of 0 leaves
                                // version empty.
                                if (record.isDrama()) {
                                    if (updated > 100) {
                                        version = "更新99+集"
                                    } else if (updated > 0) {
                                        version = "更新${updated}集"
                                    }
                                    status = "看到:"
                                } else {
                                    if (updated > 100) {
                                        version = "更新99+章"
                                    } else if (updated > 0) {
                                        version = "更新${updated}章"
                                    }
                                }
                                val binding =
                                    (fragment.getMViewBinding() as BlFragmentTalveTixMainNewBinding).recordView
                                val rootView = binding.root
                                val recordReading = binding.recordReading
                                val updateSign = binding.updateSign
                                rootView.visibility = View.VISIBLE
                                binding.bookName.text = StringUtils.orEmpty(record.getBookName())
                                // The visibility that setTextOrHide leaves decides the badge
                                // style. A visible badge gets the red and white style; a hidden
                                // one is reused as a green 漫剧 tag, for dramas only.
                                TextViewUtils.setTextOrHide(updateSign, version)
                                if (updateSign.visibility != View.VISIBLE) {
                                    if (record.isDrama()) {
                                        updateSign.visibility = View.VISIBLE
                                        updateSign.setText(StringUtils.orEmpty("漫剧"))
                                        updateSign.setBackgroundResource(R.drawable.bl_border_book_mark_green)
                                        updateSign.setTextColorById(R.color.general_color_green)
                                    }
                                } else {
                                    updateSign.setBackgroundResource(R.drawable.bl_shape_red_rectangle_2dp)
                                    updateSign.setTextColorById(R.color.general_color_white)
                                }
                                val audioPlayIcon = binding.audioPlayIcon
                                // 8 is the value of View.GONE.
                                audioPlayIcon.visibility = if (audiobook) View.VISIBLE else 8
                                binding.bookCover.loadCover(cover)
                                LogBuilder.bindStatusText(
                                    StringUtils.orEmpty(status),
                                    StringUtils.orEmpty(record.getReadingStatus()),
                                    binding.contentText
                                )
                                recordReading.setText(
                                    fragment.getString(if (audiobook) R.string.continue_listen else R.string.read_continue)
                                )
                                // Continue opens the record and hides the card; the close button
                                // goes through ClickDispatcher with 15.
                                recordReading.setOnClickListener(
                                    ReadingRecordClickListener(
                                        fragment,
                                        binding,
                                        record,
                                        audiobook
                                    )
                                )
                                binding.recordReadingClose.setOnClickListener(
                                    ClickDispatcher(
                                        binding,
                                        15
                                    )
                                )
                                // Hands the shown card to the homepage view model's
                                // delayHideReadingRecord when that view model exists.
                                val homepageViewModel = fragment.getHomepageViewModel()
                                if (homepageViewModel != null) {
                                    homepageViewModel.delayHideReadingRecord()
                                }
                            }
                        }
                    }
                    2 -> {
                        // Type 2 only hides the card. The recordShowed flag stays set, so a later
                        // type 1 does not show it again.
                        val recordView =
                            (fragment.getMViewBinding() as BlFragmentTalveTixMainNewBinding).recordView
                        recordView.root.visibility = View.GONE

                    }
                    0 -> {
                        val appBar =
                            (fragment.getMViewBinding() as BlFragmentTalveTixMainNewBinding).appBarLayout
                        appBar.setExpanded(true)

                    }
                }
            }
            else -> {
                // Tabs and titles are refreshed only when resetFragmentListPosition returns true
                // for the current pager adapter.
                if ((fragment.mViewModel as BlTalvetixMainViewModel).resetFragmentListPosition(
                        fragment.pagerAdapter
                    )
                ) {
                    (fragment.mViewModel as BlTalvetixMainViewModel).talveTixTabs = (
                        AppProvider.getMiOptionManager().getTalveTixTabs()
                    )
                    // Existing title views are relabelled in place by position, not rebuilt, and a
                    // view with no tab at its index gets a null title. Every child must be a
                    // SimplePagerTitleView2, or the cast throws.
                    val navigator =
                        (fragment.getMViewBinding() as BlFragmentTalveTixMainNewBinding).magicIndicator.getNavigator()
                    if (navigator is CommonNavigator) {
                        val titleContainer = navigator.getTitleContainer()
                        if (titleContainer != null) {
                            for (i in 0..titleContainer.childCount - 1) {
                                val child = titleContainer.getChildAt(i)
                                val titleView = child as SimplePagerTitleView2
                                val tab =
                                    (fragment.mViewModel as BlTalvetixMainViewModel).talveTixTabs
                                        .getOrNull(i)
                                val name = tab?.getName()
                                val title = if (name != null) StringUtils.orEmpty(name) else null
                                titleView.setText(title)
                            }
                        }
                    }
                    (fragment.mViewModel as BlTalvetixMainViewModel).getSearchTips()
                }
            }
        }
    }
}
