/*
 * Turns one View.OnClickListener class into a dispatcher for about thirty click actions: the
 * integer kind, fixed at construction, picks a branch, and target is cast to whatever that branch
 * needs. Many kinds just forward the view to a static handler on an ad view, reader widget or
 * activity. Others hold full logic: routing reader text-selection menu items, checking comment and
 * typo-feedback posts for empty text, a post already in progress and login, wrapping login-button
 * clicks in FensaTix, and cycling book-mall channels before asking for a page of books. The
 * dispatcher keeps no state of its own, since every flag it reads or writes belongs to the target.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import app.adapter.BookArchiveAdapter
import app.adapter.MultiCaseFunction1
import app.talvetix.BookGridViewHolder
import app.dispatch.ContentLoader
import app.zenvitra.NavHelper
import app.listener.LogoutSheetBinder
import app.ui.common.TipDialog
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityHomeBinding
import com.teltavik.reader.databinding.BlTalveTixReadingRecordDialogBinding
import com.teltavik.reader.databinding.BlDialogArchiveBookMenuBinding
import com.teltavik.reader.databinding.BlPopupwindowAccountLogoutBinding
import com.teltavik.reader.databinding.BlReadingRecordSyncBottomBinding
import com.teltavik.reader.main.application.AccountManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlArchiveListActivity
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.BookRankFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BookShelfTabFragment
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import com.teltavik.reader.main.mvvm.net.request.BlYWBookChannelBooksParams
import com.teltavik.reader.main.mvvm.read.fragment.BlTypoFeedbackFragment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import com.teltavik.reader.main.mvvm.read.widget.BlReaderVipThemeLayout
import com.teltavik.reader.main.mvvm.read.widget.MultiActionFunction0
import com.teltavik.reader.main.mvvm.setting.activity.BlAccountSecurityActivity
import com.teltavik.reader.main.mvvm.tts.dialog.BlDownloadTtsEngineDialogFragment
import com.teltavik.reader.main.mvvm.tts.viewmodel.BlAudiobookViewModel
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import com.teltavik.reader.main.ui.reader.page.BlReaderPageView
import com.vungle.ads.NativeAd
import app.dialog3.NightModeBottomSheet
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout
import id.StringUtils
import reader.TextRange
import reader.ui.SelectionActionHandler
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment2
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment

// Shared click listener: `kind` selects the action, `target` is the object it acts on.
class ClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * Grid view holders always get kind 29. No branch matches 29, so their clicks fall through to
     * the else branch; label is not kept.
     */
    constructor(target: BookGridViewHolder, label: String) : this(target, 29)
    /**
     * Each branch casts target without checking it, so pairing a kind with the wrong target type
     * throws ClassCastException on the first click.
     */
    override fun onClick(v: View) { when (kind) {
        // Hides the home activity's update-progress container with View.GONE, so the view also
        // stops taking up layout space.
        0 -> {
                var activity = target as BlHomepageActivity
                (activity.mViewBinding as BlActivityHomeBinding).updateProgressContainer.setVisibility(View.GONE)
             }
        1 -> {
                // The clicked row's tag must hold its Int position in archiveBooks. A missing or
                // non-Int tag fails the cast, and a stale position past the list end throws.
                var i = v.tag as Int
                var miArchiveBookItem = (target as BookArchiveAdapter).archiveBooks.get(i)
                var activity = ((target as BookArchiveAdapter).source as BlArchiveListActivity)
                // Inflates the archive menu with no parent and attachToRoot false, so the root
                // stays detached until b_2.B receives it together with the menu listener.
                var binding = BlDialogArchiveBookMenuBinding.inflate(LayoutInflater.from(activity), null, false)
                var root = binding.root
                // The listener is built around the same binding and book item, so menu taps act on
                // the row that was clicked.
                var menuListener = app.adapter.MultiCaseFunction1(0, (target as BookArchiveAdapter), binding, miArchiveBookItem)
                if (activity != null) {
                    android.support.v4.media.session.b_2.B(activity, root as BlThemeLinearLayout, menuListener as (NightModeBottomSheet) -> Unit)
                }
             }
        2 -> {
                var pageView = target as BlReaderPageView
                // With no action listener there is nobody to handle the item, so the selection is
                // cleared and nothing else runs.
                if (pageView.actionListener == null) {
                    pageView.resetSelection()
                    return
                }
                var id = v.getId()
                var selectionHelper = pageView.selectionHelper
                var startLayout = selectionHelper.startLayout
                // A range is built only when the layout has a real selection: start at least 0 and
                // end above 0. For example, start 0 with end 0 gives null, so handlers must accept
                // null for either end of a selection that spans two layouts.
                var textRange = alternativeSelectionStart@ if (startLayout != null && startLayout.selectionStart >= 0 && startLayout.selectionEnd > 0) {
                    reader.TextRange(startLayout.text, startLayout.selectionStart, startLayout.selectionEnd)
                } else {
                    null
                }
                var selectionEnd = selectionHelper.endLayout
                var textRange2 = alternativeSelectionEnd@ if (selectionEnd != null && selectionEnd.selectionStart >= 0 && selectionEnd.selectionEnd > 0) {
                    reader.TextRange(selectionEnd.text, selectionEnd.selectionStart, selectionEnd.selectionEnd)
                } else {
                    null
                }
                // These overall offsets are passed along with both ranges, so handlers get the
                // whole selection even when only one layout range exists.
                var selectionStart = selectionHelper.selectionStart
                var selectionEnd2 = selectionHelper.selectionEnd
                // Menu ids map to action codes as follows: comment 1, TTS 2, copy 3, underline 4,
                // remove underline 5, wrong-words feedback 6. An id outside this list sends
                // nothing but still clears the selection.
                if (id == R.id.reader_page_action_menu_comment) {
                    (pageView.actionListener as SelectionActionHandler).handleSelectionAction(pageView, 1, textRange as TextRange?, textRange2 as TextRange?, selectionStart, selectionEnd2)
                } else if (id == R.id.reader_page_action_menu_copy) {
                    (pageView.actionListener as SelectionActionHandler).handleSelectionAction(pageView, 3, textRange as TextRange?, textRange2 as TextRange?, selectionStart, selectionEnd2)
                } else if (id == R.id.reader_page_action_menu_tts) {
                    (pageView.actionListener as SelectionActionHandler).handleSelectionAction(pageView, 2, textRange as TextRange?, textRange2 as TextRange?, selectionStart, selectionEnd2)
                } else if (id == R.id.reader_page_action_menu_underline) {
                    (pageView.actionListener as SelectionActionHandler).handleSelectionAction(pageView, 4, textRange as TextRange?, textRange2 as TextRange?, selectionStart, selectionEnd2)
                } else if (id == R.id.reader_page_action_menu_del_underline) {
                    (pageView.actionListener as SelectionActionHandler).handleSelectionAction(pageView, 5, textRange as TextRange?, textRange2 as TextRange?, selectionStart, selectionEnd2)
                } else if (id == R.id.reader_page_action_wrong_words_feedback) {
                    (pageView.actionListener as SelectionActionHandler).handleSelectionAction(pageView, 6, textRange as TextRange?, textRange2 as TextRange?, selectionStart, selectionEnd2)
                }
                // The selection is cleared after every handled tap, so the action menu never stays
                // on screen over a finished action.
                pageView.resetSelection()
             }
        7 -> MoreOfferContainerView.c((target as MoreOfferContainerView), v)

        8 -> SoundImageView.a((target as SoundImageView), v)

        9 -> com.mbridge.msdk.config.dynamic.utils.image.c_2.b((target as ComponentImageView), v)



        // The book rank screen closes its host activity only when that host is not the homepage,
        // so the homepage stays open when the fragment sits inside it.
        // Kinds 11 and 19 run the same steps in the same order: the j_2.m check, empty text, a
        // post already in progress, login, then submit. A tap that fails a check returns before
        // the posting flag is set.
        11 -> {
            var bookCommentFragment2 = target as BookCommentFragment2
            if (com.facebook.appevents.j_2.m(bookCommentFragment2.activity)) {
            return

            }
            // An empty edit box dims the post button to 0.4 alpha and shows a toast instead of
            // sending.
            if (bookCommentFragment2.binding != null) {
                var text = bookCommentFragment2.binding!!.editComment.text
                if (text != null && text.length == 0) {
                    if (bookCommentFragment2.binding != null) {
                        bookCommentFragment2.binding!!.postCommentButton.setAlpha(0.4f)
                    }
                    TipDialog.showSystemToast(bookCommentFragment2.activity, "评论内容不能为空")
                    return
                }
            }
            // The posting flag blocks a second submission while it stays true; a repeat tap only
            // shows a toast.
            if (bookCommentFragment2.posting) {
                TipDialog.showSystemToast(bookCommentFragment2.activity, "评论发表中，请稍候")
                return
            } else {
                AppProvider.getAccountManager()
                var activity = bookCommentFragment2.activity
                // When login is required and not done, pendingLogin records that the user tried to
                // post, and nothing is sent for now.
                if (!AccountManager.checkLogin(activity, 1009)) {
                    bookCommentFragment2.pendingLogin = true
                    return
                } else {
                    // The flag is set before the request goes out, so a quick second tap lands in
                    // the branch above.
                    bookCommentFragment2.posting = true
                    var binding = bookCommentFragment2.binding

                    var text2 = (binding?.editComment?.text).toString()

                    // Comment type 1 creates a new comment. Any other type is sent as a reply to
                    // replyId.
                    if (bookCommentFragment2.commentType == 1) {
                        var commentViewModel = bookCommentFragment2.getCommentViewModel()
                        var commentCount = bookCommentFragment2.commentCount
                        // With no commentCount, the type falls back to 1 and chapterId and
                        // paragraphIdx are sent as null.
                        var valueOf = Integer.valueOf(commentCount?.type ?: 1)
                        var bookId = bookCommentFragment2.bookId
                        var chapterKey = bookCommentFragment2.chapterKey
                        var valueOf2 = commentCount?.chapterId
                        var latestCount = bookCommentFragment2.commentCount
                        commentViewModel.postComment(valueOf, text2, 0, bookId, chapterKey, chapterId = valueOf2, paragraphIdx = (if (latestCount != null) latestCount.paragraphIdx else null))
                        return
                    } else {
                        // Unlike kind 19, this reply passes null in place of replyExtra.
                        bookCommentFragment2.getCommentViewModel().replyComment(text2, bookCommentFragment2.replyId, null, bookCommentFragment2.bookId, bookCommentFragment2.chapterKey)
                        return
                    }
                }
            }
        }
        12 -> {
            var bookRankFragment = target as BookRankFragment
            if (bookRankFragment.activity !is BlHomepageActivity) {
                var hostActivity = bookRankFragment.activity
                if (hostActivity != null) {
                    hostActivity.finish()
                }
            }
        }

        // Sends bookshelf action 6 through the homepage view model, if one is available.
        13 -> {
            var bookShelfTabFragment = target as BookShelfTabFragment
            var context2 = bookShelfTabFragment.context
            var homepageViewModel = bookShelfTabFragment.homepageViewModel as BlHomepageViewModel?
            if (homepageViewModel != null) {
                homepageViewModel.emitBookshelfAction(BlHomepageViewModel.BOOKSHELF_BATCH)
                return
            }
        }

        14 -> {
            var blReadingRecordSyncBottomBinding = target as BlReadingRecordSyncBottomBinding
            // Slides the sync bar down by its own height while fading it to 0 alpha over 250 ms,
            // then runs n_2 with the binding once the animation ends.
            blReadingRecordSyncBottomBinding.root.animate().translationY(blReadingRecordSyncBottomBinding.root.getHeight().toFloat()).alpha(0.0f).setDuration(250L).withEndAction(androidx.compose.material.ripple.n_2(blReadingRecordSyncBottomBinding,28)).start()
        }

        // Hides the reading-record dialog root with View.GONE and does not dismiss or detach it.
        15 -> {
            var rootView = (target as BlTalveTixReadingRecordDialogBinding).root
            rootView.setVisibility(View.GONE)
        }





        // Typo feedback needs an attached activity, because every toast and the login check below
        // use it.
        // Kind 19 follows the same guards as kind 11, but uses commentEdit and passes replyExtra
        // when it sends a reply.
        19 -> {
            var readReplyFragment = target as ReadReplyFragment
            if (com.facebook.appevents.j_2.m(readReplyFragment.activity)) {
            return

            }
            if (readReplyFragment.binding != null) {
                var text3 = readReplyFragment.binding!!.bdEditComment.text
                if (text3 != null && text3.length == 0) {
                    if (readReplyFragment.binding != null) {
                        readReplyFragment.binding!!.postCommentButton.setAlpha(0.4f)
                    }
                    TipDialog.showSystemToast(readReplyFragment.activity, "评论内容不能为空")
                    return
                }
            }
            if (readReplyFragment.posting) {
                TipDialog.showSystemToast(readReplyFragment.activity, "评论发表中，请稍候")
                return
            }
            AppProvider.getAccountManager()
            var activity = readReplyFragment.activity
            if (!AccountManager.checkLogin(activity, 1009)) {
                readReplyFragment.pendingLogin = true
                return
            }
            readReplyFragment.posting = true
            var blReaderPostCommentFragmentBinding = readReplyFragment.binding
            var text4 = (blReaderPostCommentFragmentBinding?.bdEditComment?.text).toString()

            if (readReplyFragment.commentType == 1) {
                var commentViewModel = readReplyFragment.getCommentViewModel()
                var commentCount = readReplyFragment.commentCount
                var valueOf3 = Integer.valueOf(commentCount?.type ?: 1)
                var bookId2 = readReplyFragment.bookId
                var chapterKey2 = readReplyFragment.chapterKey
                var valueOf4 = commentCount?.chapterId
                var latestCount = readReplyFragment.commentCount
                commentViewModel.postComment(valueOf3, text4, 0, bookId2, chapterKey2, chapterId = valueOf4, paragraphIdx = (if (latestCount != null) latestCount.paragraphIdx else null))

                return
            } else {
                readReplyFragment.getCommentViewModel().replyComment(text4, readReplyFragment.replyId, readReplyFragment.replyExtra, readReplyFragment.bookId, readReplyFragment.chapterKey)
            }
        }
        20 -> {
            var typoFeedbackFragment = target as BlTypoFeedbackFragment
            var activity = typoFeedbackFragment.getActivity()
            if (activity == null) {
            return

            }
            // The binding is dereferenced with !! here, so this branch expects the fragment's view
            // to still exist. When d_2.D returns true for the text, the button is dimmed and a
            // toast shown.
            if (typoFeedbackFragment.binding!!.bdEditComment.text != null && com.facebook.appevents.internal.d_2.D(typoFeedbackFragment.binding!!.bdEditComment.text.toString())) {
                typoFeedbackFragment.binding!!.postCommentButton.setAlpha(0.4f)
                TipDialog.showSystemToast(activity, "反馈内容不能为空")
                return
            }
            if (typoFeedbackFragment.typoFlag) {
                TipDialog.showSystemToast(activity, "反馈中，请稍候")
                return
            }
            AppProvider.getAccountManager()
            // A login failure here returns without setting a pending flag, unlike the comment
            // kinds, so the user must tap again after logging in.
            if (!AccountManager.checkLogin(activity, 1010)) {
            return

            }
            // typoFlag works like posting in the comment kinds: it is set before sending, so
            // repeat taps only get a toast.
            typoFeedbackFragment.typoFlag = true
            var blTypoItem = typoFeedbackFragment.typoItem
            if (blTypoItem != null) {
                var blTypoFeedbackFragmentBinding = typoFeedbackFragment.binding
                blTypoItem.correctWords = (if (blTypoFeedbackFragmentBinding != null) blTypoFeedbackFragmentBinding.bdEditComment.text else null).toString()
            }
            var viewModel2 = typoFeedbackFragment.viewModelLazy.value as BlReadingViewModel
            var blTypoItem2 = typoFeedbackFragment.typoItem
            // The typo item is serialized to JSON with NavHelper's Gson after correctWords has
            // been filled from the edit box. That makes the typed correction part of the content
            // that is sent.
            var content = NavHelper.createDefaultGson().toJson(blTypoItem2)

            // The fragment closes right after the request is queued and does not wait for a
            // result.
            viewModel2.feedbackError(1, 10009, "错字反馈", content, true)
            typoFeedbackFragment.finishWithoutItem()
        }



        23 -> BlReaderVipThemeLayout.onVipThemeClick((target as BlReaderVipThemeLayout), v)


        // Works only while the dialog has a context. The VIP flag is copied into the audiobook
        // view model before ContentLoader.load runs with the app view model and a callback bound
        // to this dialog.
        25 -> {
            var blDownloadTtsEngineDialogFragment = target as BlDownloadTtsEngineDialogFragment
            var context3 = blDownloadTtsEngineDialogFragment.context
            if (context3 != null) {
                var audiobookViewModel = blDownloadTtsEngineDialogFragment.audiobookViewModelLazy.value as BlAudiobookViewModel?
                if (audiobookViewModel != null) {
                    audiobookViewModel.vip = AppProvider.getUserManager().isVip()
                }
                ContentLoader.load(context3, blDownloadTtsEngineDialogFragment.appViewModelLazy.value as BlAppViewModel, MultiActionFunction0(blDownloadTtsEngineDialogFragment,3))
            }
        }

        26 -> NativeAd.a((target as NativeAd), v)

        // Opening the logout sheet requires login. If requireLogin returns false, no sheet is
        // shown.
        27 -> {
            var blAccountSecurityActivity = target as BlAccountSecurityActivity
            var mContext = blAccountSecurityActivity
            AppProvider.getAccountManager()
            if (!AccountManager.checkLogin(blAccountSecurityActivity, 1007)) {
            return
            } else {
                var inflater = LayoutInflater.from(mContext)
                var currentUser = AppProvider.getUserManager().getUser()
                // With no current user, guest is false, so the regular logout title and
                // description are used.
                var guest = if (currentUser != null) currentUser.isGuest else false
                var localize = if (guest) StringUtils.localize("清空游客账号数据") else blAccountSecurityActivity.getString(R.string.account_security_logout)
                var localize2 = if (guest) StringUtils.localize("游客账号数据清空后，用户等级、签到、阅读时长等数据将被清空且无法恢复，请谨慎操作。") else blAccountSecurityActivity.getString(R.string.account_security_logout_desc)

                // Inflated without a parent, as in kind 1, and handed to b_2.B together with a
                // LogoutSheetBinder. The binder gets the binding, both texts, the guest flag and
                // the user.
                var binding = BlPopupwindowAccountLogoutBinding.inflate(inflater, null, false)
                var root = binding.root
                android.support.v4.media.session.b_2.B(blAccountSecurityActivity, root as BlThemeLinearLayout, app.listener.LogoutSheetBinder(binding, localize, mContext, localize2, guest, currentUser) as (NightModeBottomSheet) -> Unit)
                return
            }
        }

        // Dismisses the bottom sheet dialog; a null target does nothing.
        28 -> {
            var bottomSheetDialog = target as com.google.android.material.bottomsheet.BottomSheetDialog?
            bottomSheetDialog?.dismiss()
        }

        else -> {
            // Handles kind 29: optionally moves to the next channel, then asks for the first page
            // of books for the current channel.
            var dispatchRunnable = target as BookGridViewHolder
            if (dispatchRunnable.hasOtherChannels()) {
                // Moves one step through otherChannels and wraps around. Example: with 3 other
                // channels and exposedIndex 2, the index becomes 3, which is outside 0..2, so both
                // index and exposedIndex go back to 0.
                dispatchRunnable.exposedIndex++
                var index = 0
                if (dispatchRunnable.channel?.otherChannels?.indices?.contains(dispatchRunnable.exposedIndex) == true) {
                    index = dispatchRunnable.exposedIndex
                } else {
                    index = 0
                    dispatchRunnable.exposedIndex = 0
                }
                // The chosen channel's title and mcid replace the current ones, and pageIndex goes
                // back to 0, so the request below starts that channel from its first page.
                var otherChannel = dispatchRunnable.channel?.otherChannels?.getOrNull(index)
                if (otherChannel != null) {
                    dispatchRunnable.channel?.title = otherChannel.title
                    dispatchRunnable.channel?.mcid = otherChannel.mcid
                    dispatchRunnable.channel?.pageIndex = 0
                }
            }
            var blTalveTixViewModel = dispatchRunnable.viewModel
            // Each request asks for 8 books. page falls back to 0 and mcid to 1 when no channel is
            // set.
            var blYWBookChannelBooksParams = BlYWBookChannelBooksParams()
            var pageIndex = dispatchRunnable.channel?.pageIndex
            blYWBookChannelBooksParams.page = (if (pageIndex != null) pageIndex else 0)
            blYWBookChannelBooksParams.pageSize = 8
            var mcidChannel = dispatchRunnable.channel
            blYWBookChannelBooksParams.mcid = (if (mcidChannel != null) mcidChannel.mcid else 1)
            // The seed comes from the view model, or 0 when there is none; with no view model, no
            // request is sent.
            blYWBookChannelBooksParams.seed = if (blTalveTixViewModel != null) blTalveTixViewModel.seed else 0
            if (blTalveTixViewModel != null) {
                blTalveTixViewModel.getChannelBooks(blYWBookChannelBooksParams)
            }
        }
    } }

}
