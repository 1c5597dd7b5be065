/*
 * Handles clicks on the reading screen's bottom controls, with one listener class dispatching on
 * the action index it was built with. Paid actions first require a login through the account
 * manager using code 1024. Action 2 only asks for login with code 1025 and does nothing further
 * here. Action 5 reads the cursor stored in the status text's tag and opens that chapter's
 * comments, falling back to the temporary VIP dialog with the current source name and id.
 */
package reader.ui

import android.view.View
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import up.BookNavigator

class ReadingBottomClickListener(
    val owner: ReadingController,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> BookNavigator.openFromReading(owner.activity)
            1 -> {
                if (AppProvider.getAccountManager().checkLogin(owner.activity, 1024)) {
                    owner.purchaseChapter(true)
                }
            }
            2 -> {
                AppProvider.getAccountManager().checkLogin(owner.activity, 1025)
            }
            3 -> {
                if (AppProvider.getAccountManager().checkLogin(owner.activity, 1024)) {
                    // Actions 3 and 6 differ only by the rewarded-video entry point, and both pass
                    // the view model's ad instance id.
                    BlRewardedAdManager.getInstance().showAd(
                        owner.activity,
                        BlRewardedAdManager.VideoEntryPoint.BOOK_ACTIVATE,
                        owner.viewModel().getAdInstanceId()
                    )
                }
            }
            4 -> {
                owner.showUnlockDialog("解锁章节")
            }
            5 -> {
                // 底部状态条点击
                val clickListener = owner.bottomStatusBinding?.hintText?.tag as? BlMiReadingContent.MiContentCursor
                // Any tag that is not a MiContentCursor, or no tag at all, takes the VIP dialog
                // branch. The comment count is null when commentCountHelper() returns null.
                if (clickListener != null) {
                    owner.openCommentList(
                        owner.commentCountHelper()?.prefetchChapterComments(clickListener.getContent()),
                        clickListener.getContent().getTitle(),
                        false
                    )
                } else {
                    BookNavigator.showTempVipDialog(
                        owner.activity,
                        "底部状态栏",
                        (owner.activity.mViewModel as BlReadingViewModel).getSourceName(),
                        (owner.activity.mViewModel as BlReadingViewModel).getSourceId(),
                        true
                    )
                }
            }
            6 -> {
                if (AppProvider.getAccountManager().checkLogin(owner.activity, 1024)) {
                    BlRewardedAdManager.getInstance().showAd(
                        owner.activity,
                        BlRewardedAdManager.VideoEntryPoint.UNLOCK_CHAPTER,
                        owner.viewModel().getAdInstanceId()
                    )
                }
            }
            else -> {
                // Any index outside 0 to 6 falls back to the same login-then-purchase path as
                // action 1.
                if (AppProvider.getAccountManager().checkLogin(owner.activity, 1024)) {
                    owner.purchaseChapter(true)
                }
            }
        }
    }
}
