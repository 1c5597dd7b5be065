/*
 * Carries out the action picked from a page's text-selection menu. It reads the content cursor
 * stored as the page view's tag, maps the action code to a case, and then opens a paragraph
 * comment, jumps within the chapter, copies text, adds or removes an underline, or opens typo
 * feedback. The selected text is rebuilt each time by joining the extracted start and end ranges,
 * either of which may be null. The controller supplies the activity, the current chapter, the
 * comment cache and the cid. Nothing happens when the view has no content cursor or the action
 * code is 0.
 */
package reader.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import app.zenvitra.NavHelper
import app.ui.common.TipDialog
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.data.BlTypoItem
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.mvvm.read.fragment.BlTypoFeedbackFragment
import com.teltavik.reader.main.ui.reader.page.BlReaderPageView
import dialog.BottomSheetBuilder
import reader.PageActionListener
import reader.TextRange

class SelectionActionHandler(val controller: ReadingController) : PageActionListener {
    override fun handleSelectionAction(
        view: BlReaderPageView,
        actionType: Int,
        startRange: TextRange?,
        endRange: TextRange?,
        startIndex: Int,
        endIndex: Int,
    ) {
        val activity = controller.activity
        // The view's tag is expected to hold the content cursor for the page; any other tag type
        // yields null through the safe cast.
        val contentCursor = view.getTag(
        ) as? BlMiReadingContent.MiContentCursor

        if (contentCursor == null) {
            return
        }

        // Maps the selection action to its case below, -1 when no action is set
        val type = if (actionType == 0) -1 else actionType

        // The when has no else branch, so a mapped value outside the listed cases does nothing.
        when (type) {
            1 -> {
                val temp = StringBuilder()
                if (startRange != null) {
                    temp.append(startRange.extract())
                }
                if (endRange != null) {
                    temp.append(endRange.extract())
                }
                // The paragraph is located from the end index, so a selection spanning paragraphs
                // is attached to the one where it ends.
                val paragraphId = contentCursor.content.getParagraphForTextEnd(endIndex)
                val paragraph = contentCursor.content.getParagraphText(paragraphId)
                // When the controller has no comment cache, the call is skipped and the action has
                // no effect.
                controller.commentCache?.loadParagraphComment(
                    contentCursor.content,
                    paragraphId,
                    temp.toString(),
                    paragraph,
                    true
                )
            }

            2 -> {
                // Jumps within the current chapter to the end range's start, or to position 0 when
                // there is no end range.
                activity.jumpToChapter(controller.currentChapter.chapterIndex,
                    endRange?.start?:0)
            }

            3 -> {
                val clipboard = activity.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as? ClipboardManager
                val stringBuilder = StringBuilder()
                if (startRange != null) {
                    stringBuilder.append(startRange.extract())
                }
                if (endRange != null) {
                    stringBuilder.append(endRange.extract())
                }
                // The clip holds the joined start and end text under the label "content".
                val clip = ClipData.newPlainText("content", stringBuilder.toString())
                clipboard?.setPrimaryClip(clip)
                TipDialog.showSystemToast(activity, "复制成功")
            }

            -1 -> {}
            4 -> {
                // The underline is stored first and the range is then redrawn, so the new
                // underline appears right away.
                contentCursor.content.addBookUnderline(startRange, endRange, startIndex, endIndex)
                view.refreshRange(startIndex, endIndex)
            }

            5 -> {
                // After removing the underline, the selection helper is updated for the same
                // indices; if the view has no helper, only the stored content changes.
                contentCursor.content.removeBookUnderline(startIndex, endIndex)
                view.getSelectionHelper()?.applySelectionChanges(startIndex,endIndex)
            }

            6 -> {
                val stringBuilder = StringBuilder()
                if (startRange != null) {
                    stringBuilder.append(startRange.extract())
                }
                if (endRange != null) {
                    stringBuilder.append(endRange.extract())
                }

                // An empty selection shows a tip and stops before any feedback item is built.
                if (TextUtils.isEmpty(stringBuilder)) {
                    TipDialog.showSuccessTip(activity, "至少选中一个字")
                    return
                }

                // The limit counts UTF-16 units; for example, six selected characters are
                // rejected, and a character outside the Basic Multilingual Plane counts as two.
                if (stringBuilder.length > 5) {
                    TipDialog.showSuccessTip(activity, "最多选中5个字进行反馈")
                    return
                }

                // The item records the cid, the paragraph of the end index, the start and end
                // indices and the selected text.
                val typoItem = BlTypoItem()
                typoItem.setCid(controller.cid?.toString())
                typoItem.setpIdx(contentCursor.content.getParagraphForTextEnd(endIndex))
                typoItem.setStart(startIndex)
                typoItem.setEnd(endIndex)
                typoItem.setTypo(stringBuilder.toString())

                // The sheet opens only when this check on the activity returns false; otherwise
                // the built item is not used.
                if (!com.facebook.appevents.j_2.m(activity)) {
                    // The sheet is cancelable and draggable, with no handle, no full height and no
                    // keyboard adjustment.
                    val builder = BottomSheetBuilder()
                    builder.setContentView(
                        LayoutInflater.from(activity)
                            .inflate(R.layout.bl_reader_post_comment_fragment, null)
                    )
                    builder.cancelable = true
                    builder.draggable = true
                    builder.showHandle = false
                    builder.fullScreen = false
                    builder.keyboardAdjust = false
                    builder.styleRes = R.style.BottomSheetEdit
                    builder.dismissListener = ({ 

                    })

                    val gc = BlTypoFeedbackFragment()
                    val bundle = Bundle()
                    // The item is passed as JSON under INTENT_TYPO_ITEM, so the feedback fragment
                    // has to read the same key.
                    bundle.putString(
                        "INTENT_TYPO_ITEM",
                        NavHelper.createDefaultGson().toJson(typoItem)
                    )
                    gc.setArguments(bundle)

                    builder.show(activity, gc, "TAG_TYPO_FEEDBACK")
                }
            }


        }
    }
}
