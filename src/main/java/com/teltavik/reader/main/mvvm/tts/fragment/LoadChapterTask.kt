/*
 * The TTS service's chapter load: fetches the text of the playing chapter (PlaybackState2's book,
 * chapter list and index) from the book's source, stores it as PlaybackState2.chapterContent and
 * sets the position to read from. A paid chapter that the list does not mark unlocked (bought) gives
 * NeedPurchase unless the user is VIP, as the backend sends any chapter's text; one the backend refuses
 * because it must be bought or needs VIP (errcode 10010 or 10012) gives NeedPurchase too; any other
 * failure gives LoadFailed.
 */
package com.teltavik.reader.main.mvvm.tts.fragment

import app.media.LoadFailed
import app.media.LoadResult
import app.media.LoadSuccess
import app.media.NeedPurchase
import app.media.PlaybackState2
import chapter.ChapterContentView
import com.teltavik.reader.libraries.model.data.abs.Chapter
import com.teltavik.reader.libraries.model.data.abs.ChapterContent
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider
import kotlinx.coroutines.CoroutineScope
import reader.ui.ReadingController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class LoadChapterTask(
    /** Where reading starts in the chapter; 0 or less starts with the title. */
    private val position: Int,
    private val unused: Any?,
) : suspend (CoroutineScope) -> LoadResult {

    override suspend fun invoke(scope: CoroutineScope): LoadResult = withContext(Dispatchers.Main) {
        val book = PlaybackState2.currentBook
        val chapters = PlaybackState2.chapterList
        val source = book?.let { AppProvider.getMiBookManager().sourceOf(it) }
        if (book == null || chapters == null || source == null) {
            return@withContext LoadFailed(null)
        }
        val row = chapters.getItem(PlaybackState2.getChapterIndex())
        if (row != null && ReadingController.isPaidAndNotUnlocked(row) && !AppProvider.getUserManager().isVip()) {
            return@withContext NeedPurchase
        }
        suspendCancellableCoroutine<LoadResult> { cont ->
            source.downloadChapter(book, chapters, PlaybackState2.getChapterIndex(), object : ChapterContentView {
                override fun onLoading(loading: Boolean) {
                }

                override fun showChapterContent(content: ChapterContent?) {
                    if (!cont.isActive) return
                    if (content == null) {
                        cont.resume(LoadFailed(null))
                        return
                    }
                    PlaybackState2.chapterContent = content
                    PlaybackState2.minPosition = maxOf(position, 0)
                    cont.resume(LoadSuccess)
                }

                override fun onResultError(result: BlErrorResult?) {
                    if (!cont.isActive) return
                    val code = result?.errorCode
                    cont.resume(if (code == 10010 || code == 10012) NeedPurchase else LoadFailed(result))
                }

                override fun showPurchase(chapter: Chapter?, content: ChapterContent?) {
                    if (cont.isActive) cont.resume(NeedPurchase)
                }
            })
        }
    }
}
