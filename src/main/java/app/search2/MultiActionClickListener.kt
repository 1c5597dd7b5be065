/*
 * Routes clicks for many unrelated list rows, dialogs and buttons through one
 * View.OnClickListener, where the integer type picks a branch at click time. Each branch casts the
 * untyped instance and data given at construction to the classes it expects. Where there is a
 * clicked row, it reads the row's adapter position and checks it against the backing list. It then
 * forwards the click to a listener, view model, navigator or activity launcher. Branches share no
 * state; they only touch state held by the objects passed in, and types 0 to 18 each have a branch
 * while any other value goes to the drama item handler.
 */
package app.search2

import android.app.Activity
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.AsyncListDiffer

import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Chapter
import com.teltavik.reader.main.ad.util.BlAdTaskUtils
import com.teltavik.reader.main.data.BlTypefaceItem
import com.teltavik.reader.main.data.book.BlTYSearchTag
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import com.teltavik.reader.main.mvvm.drama.data.BlDramaItemUiState
import com.teltavik.reader.main.mvvm.drama.data.BlDramaUiState
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel
import com.teltavik.reader.main.mvvm.net.result.BlTYBookTopUser
import com.teltavik.reader.main.mvvm.read.activity.BlRecommendBookFriendsActivity
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingBookMarkFragment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlRecommendBookFriendsViewModel
import com.teltavik.reader.main.mvvm.read.widget.BlReadActivityCallback

import app.adapter.MultiCaseFunction0
import app.drama.viewholder.DramaItemViewHolder
import app.event.OpenDramaDetail
import drama.ui.SearchListenerAdapter as BookFriendClickHandler
import app.theme2.ReaderTheme
import app.ui.holder.SearchRankBookViewHolder
import app.ui.holder.SearchRankPageViewHolder
import app.ui.holder.SearchRankPageTabViewHolder
import app.ui.holder.SearchRecommendViewHolder
import app.ui.holder.SearchRecommendListener
import app.zenvitra.NavHelper
import download.FileDownloadTask
import up.BookNavigator
import com.therouter.router.Navigator

import reader.ui.ChapterItemViewHolder
import reader.ui.ChapterListAdapter
import reader.ui.BookFriendViewHolder
import reader.ui.BookMarkAdapter
import reader.ui.CacheWriter as ClickRuleHolder
import reader.ui.ClickRuleAdapter
import com.teltavik.reader.main.application.ReadingClickRule
import reader.ui.BookMarkHolder
import reader.ui.ReadingController
import reader.ui.SearchRankAdapter
import reader.ui.SlideModeAdapter
import reader.ui.SlideModeHolder
import reader.ui.ThemeDownloadCallback
import reader.ui.ThemeListAdapter
import reader.ui.ThemeViewHolder
import reader.ui.TypefaceAdapter
import reader.ui.TypefaceViewHolder
import app.time.TimeUtil
import app.ui.common.TipDialog
import app.ads.AdDeferredAction
import com.teltavik.reader.bl.R
import id.StringUtils
import com.teltavik.reader.main.data.book.BlMiReadingContent
import app.ui.holder.BookChapterViewHolder
import app.audiobook.ui.BookShelfAdapter
import com.teltavik.reader.main.mvvm.book.fragment.BlBookChapterListFragment
import com.google.android.gms.internal.ads.gi
import com.teltavik.reader.main.ad.BlRewardedAdManager

/**
 * The pairing of type with the runtime classes of instance and data is fixed by whoever builds the
 * listener: every branch casts with as, so a mismatched pair throws ClassCastException on click,
 * not at construction.
 */
class MultiActionClickListener(
    val type: Int,
    val instance: Any?,
    val data: Any?
) : View.OnClickListener {
    /**
     * Positions and list contents are read fresh on each click, not captured when the listener was
     * built, so a row that moved since binding still resolves to its current item.
     */
    override fun onClick(view: View) {
        when (this.type) {
            1 -> {
                // Nothing happens when the adapter has no clickHandler or the fragment's adapter
                // returns no mark for the row; otherwise the read menu is closed through the
                // fragment's context, which must implement BlReadActivityCallback, with the
                // fragment and mark packed into a MultiCaseFunction0.
                val bookMarkAdapter = this.instance as BookMarkAdapter
                val bookMarkHolder = this.data as BookMarkHolder
                val fileSelectAdapter = bookMarkAdapter.clickHandler
                if (fileSelectAdapter != null) {
                    val position = bookMarkHolder.bindingAdapterPosition
                    val fragment = fileSelectAdapter.b as BlReadingBookMarkFragment
                    val mark = fragment.bookMarkAdapter?.getBookMark(position)
                    if (mark != null) {
                        val callback = fragment.context as? BlReadActivityCallback
                        callback?.doCloseReadMenu(MultiCaseFunction0(4, fragment, mark)::invoke)
                    }
                }
            }
            2 -> {
                val clickRuleAdapter = this.instance as ClickRuleAdapter
                val holder = this.data as ClickRuleHolder
                val listener = clickRuleAdapter.slideModeListener
                if (listener != null) {
                    val i = holder.bindingAdapterPosition
                    // bindingAdapterPosition is -1 (RecyclerView.NO_POSITION) while a row is
                    // unbound or being removed, so this range check drops such clicks instead of
                    // indexing out of bounds.
                    if (i < clickRuleAdapter.rules.size && i >= 0) {
                        val data = clickRuleAdapter.rules[i] as ReadingClickRule
                        val ruleListener = clickRuleAdapter.slideModeListener
                        ruleListener?.onItemClick(view, i, clickRuleAdapter.vipMode, data)
                    }
                }
            }
            4 -> {
                val readingController = this.instance as ReadingController
                // The chapter's chargeType is appended to the label passed to openMemberUnlock, so
                // a chapter with chargeType 3 yields a label ending in -3.
                val chargeType = (this.data as Chapter).chargeType
                readingController.openMemberUnlock("会员解锁-${chargeType}")
            }
            5 -> {
                val readingController = this.instance as ReadingController
                val unlockType = this.data as Int?
                val accountManager = AppProvider.getAccountManager()
                val readingActivity = readingController.activity
                // Proceeds only when the account check passes for the reading activity. A null or
                // non-4 unlock type shows a rewarded video at the chapter-unlock entry point with
                // the controller's ad instance id, while type 4 unlocks the chapter directly.
                if (accountManager.checkLogin(readingActivity, 1024)) {
                    if (unlockType == null || unlockType != 4) {
                        BlRewardedAdManager.getInstance().showAd(readingActivity, BlRewardedAdManager.VideoEntryPoint.UNLOCK_CHAPTER, readingController.adConfig().adInstanceId)
                    } else {
                        readingController.unlockChapter(true)
                    }
                }
            }
            6 -> {
                val readingController2 = this.instance as ReadingController
                val blMiReadingContent = this.data as BlMiReadingContent
                // Throttles reloads to one per 3000 ms: with lastReloadTime at 10,000, a click at
                // 12,000 gives 2,000, so only the too-fast toast appears, while a click at 13,500
                // proceeds. The timestamp is refreshed before the isError check, so a click on
                // content that is not in error still restarts the window.
                if (TimeUtil.now() - readingController2.lastReloadTime > 3000) {
                    readingController2.lastReloadTime = TimeUtil.now()
                    TipDialog.showSystemToast(readingController2.activity, "加载中...")
                    if (blMiReadingContent.isError) {
                        // Only content flagged as error is reloaded. Content in the current or
                        // next slot is set to start from its first page, content in the previous
                        // slot is set not to, and any other content keeps its existing setting.
                        if (blMiReadingContent !== readingController2.currentContent && blMiReadingContent !== readingController2.nextContent) {
                            if (blMiReadingContent === readingController2.previousContent) {
                                blMiReadingContent.setStartFromFirstPage(false)
                            }
                        } else {
                            blMiReadingContent.setStartFromFirstPage(true)
                        }
                        readingController2.reloadContent(blMiReadingContent)
                    }
                } else {
                    TipDialog.showSystemToast(readingController2.activity, "太快啦，稍后重试...")
                }
            }
            7 -> {
                val readingController3 = this.instance as ReadingController
                val chapterId = this.data as String
                // The chapter id is not used in this branch itself; it reaches later handling only
                // through the AdDeferredAction built with the controller and passed to the prompt
                // call.
                android.support.v4.media.session.b_2.y(
                    readingController3.activity,
                    readingController3.activity.getString(R.string.prompt),
                    StringUtils.convert("是否上报该章节存在错误信息？"),
                    null,
                    null,
                    null,
                    AdDeferredAction(
                        13,
                        readingController3,
                        chapterId
                    ) as () -> Unit,
                    false,
                    220
                )
            }
            8 -> {
                val chapterListAdapter = this.instance as ChapterListAdapter
                val holder2 = this.data as ChapterItemViewHolder
                val n2 = chapterListAdapter.chapterClickListener
                if (n2 != null) {
                    var i2 = holder2.bindingAdapterPosition
                    // With a header row, shift the adapter position to a chapter index
                    if (chapterListAdapter.hasHeader) {
                        // Row 0 is the header and maps to -1, and a position at or past itemCount
                        // maps to chapters.size. Every other position drops by one, so with a
                        // header, position 3 becomes chapter index 2. These edge values are passed
                        // on as they are, so the listener receives -1 and chapters.size too.
                        if (i2 <= 0) {
                            i2 = -1
                        } else if (i2 >= chapterListAdapter.itemCount) {
                            i2 = chapterListAdapter.chapters.size
                        } else {
                            --i2
                        }
                    } else {
                        // Without a header, the adapter's own toChapterIndex does the mapping.
                        i2 = chapterListAdapter.toChapterIndex(i2)
                    }
                    n2.m(i2)
                }
            }
            9 -> {
                val bookFriendViewHolder = this.instance as BookFriendViewHolder
                val searchRankAdapter = this.data as SearchRankAdapter
                val position = bookFriendViewHolder.bindingAdapterPosition
                // The row check uses itemCount, but the user is read from data with getOrNull at a
                // freshly read position, so a missing list or entry sends a null cuid and
                // nickname.
                if (position < searchRankAdapter.itemCount && position >= 0) {
                    val topUsers = searchRankAdapter.data as List<*>?
                    val bestBookTopUser = if (topUsers != null) {
                        topUsers.getOrNull(bookFriendViewHolder.bindingAdapterPosition) as BlTYBookTopUser?
                    } else {
                        null
                    }
                    val friendClickHandler = searchRankAdapter.differ as BookFriendClickHandler?
                    if (friendClickHandler != null) {
                        // Source name and id come from the hosting activity's view model, not the
                        // clicked row, so every row opens the shelf list for the same book and
                        // differs only in the friend's cuid and nickname.
                        val recommendBookFriendsActivity = friendClickHandler.target as BlRecommendBookFriendsActivity
                        val sourceName = (recommendBookFriendsActivity.mViewModel as BlRecommendBookFriendsViewModel).sourceName
                        val sourceId = (recommendBookFriendsActivity.mViewModel as BlRecommendBookFriendsViewModel).sourceId
                        val cuid = bestBookTopUser?.cuid
                        val nickname = bestBookTopUser?.nickname
                        Navigator("/mibook/BookShelfListActivity").withString("SourceName", sourceName).withString("SourceId", sourceId).withString("book_friend_cuid", cuid).withString("book_friend_nickname", nickname).navigation()
                    }
                }
            }
            10 -> {
                val slideModeAdapter = this.instance as SlideModeAdapter
                val holder3 = this.data as SlideModeHolder
                val listener = slideModeAdapter.listener
                val slideModes = slideModeAdapter.slideModes
                if (listener != null) {
                    val position = holder3.bindingAdapterPosition
                    // Slide-mode rows index straight into slideModes; positions outside 0 until
                    // size, including -1 for an unbound row, are ignored.
                    if (position < slideModes.size && position >= 0) {
                        val data2 = slideModes[position]
                        val listener2 = slideModeAdapter.listener
                        listener2?.invoke(data2)
                    }
                }
            }
            11 -> {
                val typefaceAdapter = this.instance as TypefaceAdapter
                val typefaceViewHolder = this.data as TypefaceViewHolder
                val itemClickListener = typefaceAdapter.itemClickListener
                val differ = typefaceAdapter.differ
                if (itemClickListener != null) {
                    val position = typefaceViewHolder.bindingAdapterPosition
                    // The typeface comes from the differ's current list, which is the list the
                    // RecyclerView shows, and it is handed over with its position and the holder's
                    // binding.
                    if (position < differ.currentList.size && position >= 0) {
                        val readTypeface = differ.currentList[position] as BlTypefaceItem
                        val typefaceListener = typefaceAdapter.itemClickListener
                        if (typefaceListener != null) {
                            typefaceListener.onItemClick(view, readTypeface, position, typefaceViewHolder.binding)
                        }
                    }
                }
            }
            12 -> {
                val themeViewHolder = this.instance as ThemeViewHolder
                val themeListAdapter = this.data as ThemeListAdapter
                val i6 = themeViewHolder.bindingAdapterPosition
                val listener3 = themeListAdapter.getDiffer()
                if (i6 < listener3.currentList.size && i6 >= 0) {
                    val itemData = listener3.currentList[i6] as ReaderTheme
                    // Clicking the theme that is already in use does nothing.
                    if (itemData.themeId != AppProvider.themeManager.currentTheme.themeId) {
                        val themeAdapter = themeViewHolder.adapter
                        // For themes flagged isVipDownloaded, only a downloadStatus of 0 acts. An
                        // available theme is selected; otherwise its file is fetched from imageUrl
                        // into themeFile, with a callback holding the theme, holder and adapter,
                        // and other statuses ignore the click. Themes without the flag are
                        // selected at once, and each selection passes whether isVipLocked reports
                        // the theme locked.
                        if (itemData.isVipDownloaded()) {
                            if (itemData.downloadStatus == 0) {
                                if (itemData.isAvailable()) {
                                    val listener4 = themeAdapter.themeSelectListener
                                    listener4?.onSelectedTheme(itemData, ThemeListAdapter.isVipLocked(itemData))
                                } else {
                                    FileDownloadTask(itemData.themeFile, ThemeDownloadCallback(itemData, themeViewHolder, themeAdapter)).execute(itemData.getImageUrl())
                                }
                            }
                        }
                        else {
                            val listener5 = themeAdapter.themeSelectListener
                            listener5?.onSelectedTheme(itemData, ThemeListAdapter.isVipLocked(itemData))
                        }
                    }
                }
            }
            13 -> {
                val bookChapterViewHolder = this.instance as BookChapterViewHolder
                val bookShelfAdapter = this.data as BookShelfAdapter
                val position = bookChapterViewHolder.bindingAdapterPosition
                if (position < bookShelfAdapter.itemCount && position >= 0) {
                    val chapterClickHandler = bookShelfAdapter.searchKey
                    if (chapterClickHandler != null) {
                        val blBookChapterListFragment = (chapterClickHandler as gi).target as BlBookChapterListFragment
                        val chapterAdapter = blBookChapterListFragment.chapterAdapter
                        if (chapterAdapter != null) {
                            // The old selection is redrawn with payload 2 before selectedCount
                            // changes, and the new row is redrawn after, so both rows refresh.
                            // Reversing the order would redraw the new row twice and leave the old
                            // one still marked.
                            chapterAdapter.notifyItemChanged(chapterAdapter.selectedCount, 2)
                            chapterAdapter.selectedCount = position
                            chapterAdapter.notifyItemChanged(position, 2)
                        }
                        // The list closes and reading starts at chapter index position of the
                        // fragment's book; both steps run even when chapterAdapter is null.
                        blBookChapterListFragment.dismissSheet()
                        BookNavigator.startReading(blBookChapterListFragment.activity, blBookChapterListFragment.viewModel.book, position, 0, 0, false)
                    }
                }
            }
            15 -> {
                val searchRankBookViewHolder = this.instance as SearchRankBookViewHolder
                val searchRankAdapter2 = this.data as SearchRankAdapter
                val position = searchRankBookViewHolder.bindingAdapterPosition
                if (position < searchRankAdapter2.itemCount && position >= 0) {
                    // The book comes from the differ's current list, and the callback target must
                    // be the search activity, where the book is opened; a null book from getOrNull
                    // is passed on unchanged.
                    val currentList = (searchRankAdapter2.differ as AsyncListDiffer<*>).currentList
                    val bookItem2 = currentList.getOrNull(searchRankBookViewHolder.bindingAdapterPosition) as TYBookItem?
                    val bookLoadCallback = searchRankAdapter2.keyword as BookLoadCallback?
                    if (bookLoadCallback != null) {
                        BookNavigator.openBook(bookLoadCallback.target as BlSearchBookActivity, bookItem2)
                    }
                }
            }
            16 -> {
                val searchRankPageViewHolder = this.instance as SearchRankPageViewHolder
                val blTYSearchTag = this.data as BlTYSearchTag
                val activity2 = searchRankPageViewHolder.context as? Activity
                if (activity2 != null) {
                    // Picks one route, in order: a deeplink the device can open, then in-app
                    // navigation by ctype and name when the url is empty, then the url in a web
                    // view.
                    if (BlAdTaskUtils.canOpenDeeplink(activity2, blTYSearchTag.dplink)) {
                        BlAdTaskUtils.openDeeplink(activity2, blTYSearchTag.dplink, "", "", true)
                    } else if (TextUtils.isEmpty(blTYSearchTag.url)) {
                        NavHelper.openTagsActivity(blTYSearchTag.ctype, 5, blTYSearchTag.name, null)
                    } else {
                        BlMiWebViewActivity.startWebViewActivity(activity2, blTYSearchTag.url)
                    }
                }
            }
            17 -> {
                val searchRankPageTabViewHolder = this.instance as SearchRankPageTabViewHolder
                val bookItem3 = this.data as TYBookItem
                val activity3 = searchRankPageTabViewHolder.context as? Activity
                if (activity3 != null) {
                    BookNavigator.openBook(activity3, bookItem3)
                }
            }
            18 -> {
                val searchRankAdapter3 = this.instance as SearchRankAdapter
                val searchRecommendViewHolder = this.data as SearchRecommendViewHolder
                // Needs a non-empty keyword and a row inside 0 until itemCount. The book is read
                // from data with getOrNull, so it may be null when data is shorter, and it is
                // passed to the listener together with the keyword.
                if (!TextUtils.isEmpty(searchRankAdapter3.keyword as String?) && searchRecommendViewHolder.bindingAdapterPosition >= 0 && searchRecommendViewHolder.bindingAdapterPosition < searchRankAdapter3.itemCount) {
                    val data3 = searchRankAdapter3.data
                    val bookItem4 = (data3 as ArrayList<*>?)?.getOrNull(searchRecommendViewHolder.bindingAdapterPosition) as TYBookItem?
                    val recommendListener = searchRankAdapter3.differ as SearchRecommendListener?
                    if (recommendListener != null) {
                        val keyword = searchRankAdapter3.keyword as String
                        recommendListener.onBookClick(bookItem4, keyword)
                    }
                }
            }
            else -> {
                // Handles every type outside 0 to 18.
                val dramaItemViewHolder = this.instance as DramaItemViewHolder
                val itemUiState = this.data as BlDramaItemUiState
                val viewModel = dramaItemViewHolder.viewModel as BlDramaViewModel
                // onMenuInteraction runs on every click, before the null check on drama.
                viewModel.onMenuInteraction()
                
                val drama = itemUiState.drama
                if (drama != null) {
                    val relatedTitle = itemUiState.relatedTitle
                    
                    // Fall back to the item's own status when the screen status is blank
                    val status = (viewModel.uiState.value as BlDramaUiState).status
                    val finalStatus = if (status.isBlank()) itemUiState.status else status
                    
                    // Preview items get the preview entry source and all others the full one; the
                    // detail event also carries the item's related title and chapter index.
                    val entrySource = if (itemUiState.isPreview) "drama_entry_page_preview" else "drama_entry_page_full"
                    
                    viewModel.dispatchUiAction(
                        OpenDramaDetail(
                            drama,
                            relatedTitle,
                            finalStatus,
                            entrySource,
                            itemUiState.chapterIndex
                        )
                    )
                }
            }
        }
    }
}
