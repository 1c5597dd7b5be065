/*
 * Runs on the reading screen once a paragraph's comment count is resolved: opens the comments for
 * that paragraph when asked to, else only redraws the counts.
 */
package com.teltavik.reader.main.application

import androidx.fragment.app.FragmentActivity
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import kotlin.jvm.internal.Ref

class ParagraphCommentAction(
    private val countRef: Ref.ObjectRef<BlCommentCount?>,
    private val openDialog: Boolean,
    private val cache: ReadingCommentCache,
    private val selectedText: String,
    private val paragraphText: String,
    private val content: BlMiReadingContent,
    private val paragraphIdx: Int,
) : (FragmentActivity) -> Any? {
    override fun invoke(activity: FragmentActivity): Any? {
        val reading = activity as? BlReadingNewActivity ?: return null
        if (openDialog) reading.openChapterComments(content, countRef.element, selectedText)
        else reading.refreshCommentCount()
        return null
    }
}
