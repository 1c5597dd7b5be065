/*
 * Runs one background request for comment counts on a comma-separated list of chapter ids and
 * writes the results into the shared ReadingCommentCache. Chapter-level counts go into the cache's
 * chapter map here, and paragraph-level counts go to indexParagraphComments. If either part
 * touched the chapter being read, the reading activity is asked to redraw its comments.
 */
package com.teltavik.reader.main.application

import app.api2.ReaderApi
import app.network2.ApiClient
import app.reader.tasks.ReaderSlidingCallback
import com.teltavik.reader.main.data.book.BlChapterComment
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the suspend (CoroutineScope) -> Unit function type, so an instance can be passed
 * directly wherever such a block is expected.
 */
class ChapterCommentFetcher(
    private val owner: ReadingCommentCache,
    private val chapterIds: String,
    private val currentChapterId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val chapterCounts = owner.chapterCounts
        val response = try {
            // Set before the request so that prefetchChapterComments refuses to start a second
            // fetch while this one is running.
            owner.fetching = true
            ApiClient.getInstance()
                .getService(ReaderApi::class.java)
                .getCommentCounts(owner.bookId, owner.sourceId, chapterIds)
        } catch (e: Exception) {
            // A thrown request ends the job silently, with no cache update and no refresh.
            owner.fetching = false
            return
        }

        var shouldRefresh = false
        try {
            owner.fetching = false
            if (!response.isSuccess) {
                return
            }

            val comments = (response.data as BlChapterComment?)?.chapterComments
            if (!comments.isNullOrEmpty()) {
                // Crude size cap: a map holding 21 or more entries is emptied before the new batch
                // is stored. This also drops the zero-count placeholders seeded by
                // prefetchChapterComments.
                if (chapterCounts.size > 20) {
                    chapterCounts.clear()
                }
                comments.forEach { comment ->
                    val chapterId = comment?.chapterId ?: return@forEach
                    // Type 2 marks chapter-level counts, as opposed to the type 3 paragraph-level
                    // counts.
                    comment.type = 2
                    chapterCounts[chapterId] = comment
                    if (currentChapterId == chapterId) {
                        shouldRefresh = true
                    }
                }
            }

            // The call sits on the left of || so it always runs, even when a chapter match already
            // set shouldRefresh.
            shouldRefresh = owner.indexParagraphComments(
                currentChapterId = currentChapterId,
                comments = (response.data as BlChapterComment?)?.paragraphComments
            ) || shouldRefresh

            if (shouldRefresh) {
                // The activity is held weakly, so a closed screen simply gets no refresh.
                owner.activityRef.get()?.let { activity ->
                    if (activity is ReaderSlidingCallback) {
                        (activity as BlReadingNewActivity).refreshComments()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
