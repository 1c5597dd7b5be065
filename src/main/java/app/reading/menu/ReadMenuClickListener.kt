/*
 * Handles taps on the reading popup's rows, and kind chooses the action. Kind 0 passes the
 * bookmark flag to handlePageBookMark, 1 opens the comment dialog, 2 opens book detail, 3 shares
 * the book, and any other value opens a feedback web page. Every branch first narrows the menu's
 * activity to BlReadingNewActivity and does nothing if that cast fails. All branches except the
 * detail one close the activity's menu popup once their work is done.
 */
package app.reading.menu

import android.view.View
import app.network2.ApiClient
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import id.StringUtils

class ReadMenuClickListener(
    val menu: ReadingPopupMenu,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // takeIf { true } never filters, so only the safe cast decides whether the branch
                // runs.
                val activity = menu.activity?.takeIf { true } as? BlReadingNewActivity
                // When bookmarked is true, the reading record is saved before
                // handlePageBookMark(true); otherwise only handlePageBookMark(false) runs.
                if (menu.bookmarked) {
                    if (activity != null) {
                        activity.mViewModel.saveReadingRecord()
                        activity.handlePageBookMark(true)
                        activity.menuPopup?.dismiss()
                    }
                } else if (activity != null) {
                    activity.handlePageBookMark(false)
                    activity.menuPopup?.dismiss()
                }
            }
            1 -> {
                val activity = menu.activity?.takeIf { true } as? BlReadingNewActivity
                if (activity != null) {
                    utils.TimeUtil.openBookInfo(
                        activity,
                        activity.mViewModel.toBookInfo(), 0, activity.mViewModel.sourceName, null
                    )
                    activity.menuPopup?.dismiss()
                }
            }
            2 -> {
                val activity = menu.activity?.takeIf { true } as? BlReadingNewActivity
                if (activity != null) {
                    // Unlike the other branches, this one leaves the menu popup open.
                    activity.openBookDetail()
                }
            }
            3 -> {
                val activity = menu.activity?.takeIf { true } as? BlReadingNewActivity
                if (activity != null) {
                    // Local books get only a toast and no share intent, and the popup stays open.
                    if (activity.mViewModel.isLocalBook()) {
                        app.ui.common.TipDialog.showSystemToast(activity, "\u672c\u5730\u4e66\u7c4d\u4e0d\u652f\u6301\u5206\u4eab")
                    } else {
                        // The title falls back to a fixed string when the book or its name is
                        // null.
                        val title = activity.mViewModel.book?.bookName ?: "\u597d\u4e66\u63a8\u8350"
                        val urlBuilder = android.net.Uri.parse("https://share.example/th/gapp/blbook")
                            .buildUpon()
                        // Uri.Builder encodes sourceName and sourceId as query parameters, so
                        // special characters in them cannot break the URL.
                        urlBuilder.appendQueryParameter("sourceName", activity.mViewModel.sourceName)
                        urlBuilder.appendQueryParameter("sourceId", activity.mViewModel.sourceId)
                        val shareUrl = urlBuilder.build().toString()
                        // The shared text is the title line followed by the share URL on its own
                        // line.
                        val content = "\u6211\u6b63\u5728\u770b\u300a$title\u300b\uff0c\u63a8\u8350\u7ed9\u4f60\uff01\n$shareUrl"
                        val shareIntent = android.content.Intent("android.intent.action.SEND").apply {
                            type = "text/plain"
                            // StringUtils.convert is applied both to this text and to the chooser
                            // title before either reaches the system.
                            putExtra("android.intent.extra.TEXT", StringUtils.convert(content))
                        }
                        // createChooser makes the system show an app picker even when a default
                        // handler for SEND exists.
                        activity.startActivity(android.content.Intent.createChooser(shareIntent, StringUtils.convert("\u5206\u4eab\u4e66\u7c4d")))
                        activity.menuPopup?.dismiss()
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here, and the popup wires it with 4.
                val activity = menu.activity?.takeIf { true } as? BlReadingNewActivity
                if (activity != null) {
                    val apiClient = ApiClient.getInstance()
                    val sourceName = activity.mViewModel.sourceName
                    val sourceId = activity.mViewModel.sourceId
                    val bookName = activity.mViewModel.book?.bookName
                    // chapterId is null when the controller or its content is
                    // missing, and it is passed on to getFeedbackUrl unchanged.
                    val chapterId = activity.readingController?.currentContent?.chapterId
                    com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity.startWebViewActivity(
                        activity,
                        apiClient.getFeedbackUrl(
                            sourceName,
                            sourceId,
                            bookName,
                            chapterId
                        )
                    )
                    activity.menuPopup?.dismiss()
                }
            }
        }
    }
}
