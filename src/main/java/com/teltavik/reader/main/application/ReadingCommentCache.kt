/*
 * Caches comment counts for one book on a reading screen, both per chapter and per paragraph
 * within a chapter. A miss in getParagraphCounts calls prefetchChapterComments. That call seeds
 * zero-count placeholders for a small window of chapters and launches ChapterCommentFetcher, which
 * later fills both maps through indexParagraphComments. addComment updates counts locally after
 * the user posts a comment. loadParagraphComment resolves a count and passes it to
 * ParagraphCommentAction through withActivity.
 */
package com.teltavik.reader.main.application

import androidx.fragment.app.FragmentActivity
import app.scope.GroupScopes
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import java.lang.ref.WeakReference
import java.util.TreeMap
import kotlin.jvm.internal.Ref

class ReadingCommentCache(
    activity: BlReadingNewActivity,
    val bookId: String,
    val sourceId: String,
    val chapters: ChapterList?
) {

    /**
     * Held weakly so the cache does not keep a finished activity in memory.
     */
    val activityRef = WeakReference<FragmentActivity>(activity)

    val mSources = HashMap<Any?, Any?>()

    val mContents = HashMap<Any?, Any?>()

    /** chapter_id vs chapter comment */
    val chapterCounts = HashMap<String, BlCommentCount>()

    /** chapter_id vs paragraph comment */
    val paragraphCounts = HashMap<String, TreeMap<Int, BlCommentCount>>()

    /**
     * While true, prefetchChapterComments returns without issuing another request.
     */
    var fetching = false

    /**
     * Groups consecutive entries by chapterId, so it assumes each chapter's entries arrive
     * contiguously. Each run replaces that chapter's whole paragraph map. For example, entries A1,
     * A4, B2 yield A -> {1, 4} and B -> {2}. Returns true when any run belongs to
     * currentChapterId.
     */
    fun indexParagraphComments(
        currentChapterId: String,
        comments: List<BlCommentCount?>?
    ): Boolean {
        if (comments.isNullOrEmpty()) {
            return false
        }

        var pgCounts = TreeMap<Int, BlCommentCount>()
        var shouldRefresh = false
        var cid = ""

        for (count in comments) {
            // Zero-count entries are skipped entirely, so they neither create a map nor trigger a
            // refresh.
            if (count == null || count.nComments <= 0) continue
            count.type = 3
            if (cid != count.chapterId) {
                if (pgCounts.isNotEmpty()) {
                    paragraphCounts[cid] = pgCounts
                }
                // Entries with a null chapter id are grouped under the empty key.
                cid = count.chapterId ?: ""
                if (cid == currentChapterId) {
                    shouldRefresh = true
                }
                pgCounts = TreeMap()
            }

            // Entries without a paragraph index are dropped, and within a run a repeated index
            // keeps the later entry.
            count.paragraphIdx?.let {
                pgCounts[it] = count
            }
        }

        // Flushes the last run, which the loop itself never stores.
        if (pgCounts.isNotEmpty()) {
            paragraphCounts[cid] = pgCounts
        }
        return shouldRefresh
    }

    /**
     * Handles three cases: no map for the chapter creates one holding a count of 1, an existing
     * paragraph entry is incremented, and otherwise a new count of 1 is added.
     */
    fun addComment(content: BlMiReadingContent, paragraphIdx: Int, comment: BlComment) {
        val cid = content.chapterId
        if (cid.isNullOrEmpty()) return

        // A miss here also triggers prefetchChapterComments.
        val pgCounts = getParagraphCounts(content)
        if (pgCounts == null) {
            val treeMap = TreeMap<Int, BlCommentCount>()
            treeMap[paragraphIdx] = createCount(content, paragraphIdx, comment, 1)
            paragraphCounts[cid] = treeMap
            return
        }

        pgCounts[paragraphIdx]?.let { count ->
            count.increaseNComments()
            count.hasComment = true
            count.addComment(comment)
            return
        }

        pgCounts[paragraphIdx] = createCount(content, paragraphIdx, comment, 1)
    }

    /**
     * Returns the cached chapter count if one exists. Otherwise it may launch a fetch and returns
     * null, so callers see real data only on a later call.
     */
    fun prefetchChapterComments(content: BlMiReadingContent): BlCommentCount? {
        val cid = content.chapterId
        if (cid.isNullOrBlank()) return null

        val count = chapterCounts[cid]
        if (count != null) {
            return count
        }

        val chapterIndex = content.chapterIndex
        // Skips the fetch when one is already running or the index lies outside the chapter list.
        if (fetching || chapterIndex < 0 || chapterIndex >= (chapters?.count ?: 0)) {
            return null
        }

        // Requests the current chapter and up to four following ones
        val limit = (chapters?.count ?: 0).coerceAtMost(chapterIndex + 5)
        // With 12 chapters and index 9, the limit is min(12, 14) = 12, so indices 9 to 11 are
        // requested.
        val ids = StringBuilder()
        var index = chapterIndex
        while (index < limit) {
            val chapter = chapters?.getItem(index)
            val chapterId = chapter?.chapterId
            if (!chapterId.isNullOrEmpty()) {
                val chapterCount = BlCommentCount()
                chapterCount.type = 2
                chapterCount.nComments = 0
                chapterCount.chapterId = chapterId
                // Placeholder zero counts make later calls for these chapters hit the cache
                // instead of refetching.
                chapterCounts[chapterId] = chapterCount
                // A comma is added only between ids, for example "c9,c10,c11".
                if (!ids.toString().isNullOrEmpty()) {
                    ids.append(",")
                }
                ids.append(chapterId)
            }
            index++
        }

        val currentChapterId = cid
        val chapterIds = ids.toString()
        GroupScopes.launchInDefaultGroup(
            ChapterCommentFetcher(
                owner = this,
                chapterIds = chapterIds,
                currentChapterId = currentChapterId
            )
        )
        return null
    }

    /**
     * Null content or a blank chapter id returns null without a fetch. After a miss triggers a
     * prefetch, this call still returns null.
     */
    fun getParagraphCounts(content: BlMiReadingContent?): TreeMap<Int, BlCommentCount>? {
        if (content == null) return null
        val cid = content.chapterId
        if (cid != null && cid.isBlank()) return null
        val paragraphComments = cid?.let { paragraphCounts[it] }
        if (paragraphComments == null) {
            prefetchChapterComments(content)
        }
        return paragraphComments
    }

    fun loadParagraphComment(
        content: BlMiReadingContent,
        paragraphIdx: Int,
        bookId: String,
        sourceId: String,
        openDialog: Boolean
    ) {
        val countRef = Ref.ObjectRef<BlCommentCount?>()
        countRef.element = getParagraphCounts(content)?.get(paragraphIdx)

        if (countRef.element == null) {
            // A zero-count entry created here is not stored in the paragraph map.
            countRef.element = createCount(content, paragraphIdx, null, 0)
        }

        withActivity(
            ParagraphCommentAction(countRef, openDialog, this, bookId, sourceId, content, paragraphIdx)
        )
    }

    /**
     * Runs the function only while the activity still exists; otherwise it does nothing.
     */
    fun withActivity(function: (FragmentActivity) -> Any?) {
        val activity = activityRef.get()
        if (activity != null) {
            function(activity)
        }
    }

    /**
     * Builds a type 3 paragraph count; hasComment is true only when nComments is positive.
     */
    fun createCount(
        content: BlMiReadingContent,
        paragraphIdx: Int,
        comment: BlComment?,
        nComments: Int
    ): BlCommentCount {
        val count = BlCommentCount()
        count.type = 3
        count.chapterId = content.chapterId
        count.paragraphIdx = paragraphIdx
        count.nComments = nComments
        count.hasComment = nComments > 0
        if (comment != null) {
            count.addComment(comment)
        }
        return count
    }
}
